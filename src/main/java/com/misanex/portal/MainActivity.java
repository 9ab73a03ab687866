/*
 * Android activity that hands everything to Capacitor's BridgeActivity, adding nothing.
 */
package com.misanex.portal;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
