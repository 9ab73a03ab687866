#!/bin/bash
# Builds the app, then starts it under Robolectric in its test.
set -e
npm ci
C=node_modules/@capacitor/android/capacitor/src/main
rm -rf target; mkdir target
java -jar /usr/share/java/ivy.jar -warn -cachepath target/cp
P=target/classes:src/test/resources:$(cat target/cp)
for f in $(grep -o '[^:]*aar' target/cp); do
    d=target/${f##*/}
    unzip -q $f -d $d
    P=$P:$d/classes.jar
    X=$X:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
for d in target/*/res $C/res src/main/res; do
    aapt2 compile --dir $d -o target/$((++n)).zip
    R="$R -R target/$n.zip"
done
aapt2 link -I $(grep -o '[^:]*android-all[^:]*' target/cp) --manifest src/main/AndroidManifest.xml $R --auto-add-overlay --extra-packages ${X#:} --custom-package com.getcapacitor.android -A src/main/assets -A $C/assets --java target -o target/app.ap_
javac -d target/classes -cp $P $(find src $C/java target -name '*.java')
java -Drobolectric.conscryptMode=OFF -cp $P org.junit.runner.JUnitCore com.misanex.portal.MainActivityTest
