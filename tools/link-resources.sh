#!/bin/sh
# Build step run by Maven in generate-sources (maven-antrun-plugin): puts the classes of the AARs
# that dependency:copy-dependencies left in target/aars on the class path (target/classes), links
# the app's resources with theirs through Debian's aapt 1 into target/resources.ap_ and R sources,
# and writes the test configuration through which Robolectric finds them.
set -e
cd "$(dirname "$0")/.."
T=target
U=$T/aar-unpacked
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $U $T/generated-sources/r
mkdir -p $U $T/classes $T/generated-sources/r $T/test-config/com/android/tools
RES=""
PKGS=""
for aar in $T/aars/*.aar; do
    d=$U/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 1 reads these only after three mechanical fixes (a format on an android: attr
        # can only stand inside a declare-styleable, where aapt 1 refuses it too).
        find "$d/res" -name '*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
        RES="$RES -S $d/res"
        # androidx.cardview and androidx.lifecycle.ktx keep the project's own R classes.
        case "$pkg" in
            androidx.cardview|androidx.lifecycle.ktx) ;;
            *) PKGS="$PKGS:$pkg" ;;
        esac
    fi
done
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay $ASSETS \
    -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I $FRAMEWORK --extra-packages "${PKGS#:}" \
    -J $T/generated-sources/r -F $T/resources.ap_
ROOT=$(pwd)
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$ROOT/$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.ixrelix.dev
PROPS
