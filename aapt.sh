#!/bin/sh
# Build step run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aars,
# puts their classes into target/classes, and runs aapt over the app's and the AARs' resources,
# which makes the libraries' R classes and target/resources.ap_ (resources and assets).
set -e
T=target
G=$T/generated-sources/r
rm -rf $T/aar $G
mkdir -p $G $T/classes $T/aar
res=
pkgs=
for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
    done
    if [ -d "$d/res" ]; then
        # aapt v1 reads neither <id name="x"/> nor the API 31 attr android:lStar.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay --non-constant-id -J $G -M src/main/AndroidManifest.xml \
    -S src/main/res $res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -F $T/resources.ap_ --extra-packages "${pkgs#:}"
# The app keeps its own R.java with its fixed ids.
rm $G/dev/max/background/juve/R.java
