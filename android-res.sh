#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by maven-antrun-plugin.
#   android-res.sh main FRAMEWORK_APK: unpacks the AARs of target/aar/main onto the class path
#     (target/classes), links src/main/res with their res/ through Debian's aapt into
#     lanmevia.mb32b.R, the libraries' R classes and a resource apk, writes Robolectric's
#     test_config.properties, and lays the Kotlin files that are not excluded in pom.xml out for
#     kotlin-maven-plugin.
#   android-res.sh test: unpacks the test-only AARs (androidx.test) into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")"
T="$PWD/target"

unpack() { # unpack AAR_DIR CLASSES_DIR: echoes each unpacked AAR folder
    local aar name dir
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir="$T/aar-unpacked/$name"
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
        echo "$dir"
    done
}

if [ "$1" = test ]; then
    unpack "$T/aar/test" "$T/test-classes" > /dev/null
    exit 0
fi

FRAMEWORK=$2
RES_ARGS=()
PACKAGES=()
unpack "$T/aar/main" "$T/aar-classes" > "$T/aar-unpacked.txt"
cp -r "$T/aar-classes/." "$T/classes/"
while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 rejects <id name="..."/> (lifecycle, savedstate): write it as an item.
        { grep -rlE '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g'
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < "$T/aar-unpacked.txt"

GEN="$T/generated-sources/r"
rm -rf "$GEN"
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/merged-assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/merged-assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -I "$FRAMEWORK" -A "$T/merged-assets" -J "$GEN" -F "$T/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_custom_package=lanmevia.mb32b
EOF

# Kotlin files: all of src/main/java but those excluded from the build in pom.xml.
rm -rf "$T/kotlin-sources"
mkdir -p "$T/kotlin-sources"
(cd src/main/java && find . -name '*.kt') | while read -r kt; do
    grep -q "<exclude>${kt#./}</exclude>" pom.xml || install -D "src/main/java/$kt" "$T/kotlin-sources/$kt"
done
