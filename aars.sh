#!/bin/sh
# Unpacks each AAR that Maven copied to target/aars, puts its classes into target/classes and
# runs aapt once over src/main/res and every AAR's res, giving target/resources.ap_ and R.java.
set -e
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes"
res=""
for a in "$t"/aars/*.aar; do
    d="$t/aar/$(basename "$a" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
    [ -d "$d/res" ] && res="$res -S $d/res"
done
# aapt 1 knows no <id name=.../> shorthand.
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$t"/aar/*/res/values*/*.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" -J "$t/generated-sources/r" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.savedstate:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:com.bumptech.glide
