#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, links the app's
# resources with theirs through Debian's aapt, and tells Robolectric where the result lies.
set -euo pipefail
cd "$(dirname "$0")"
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets/fonts"

unpack() { # unpack AAR_DIR CLASSES_DIR
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$1" != "$T/aar/test" ] || [ ! -e "$T/aar/main/$(basename "$aar")" ] || continue
        dir="$T/aar-unpacked/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
        echo "$dir"
    done
}
main_dirs=$(unpack "$T/aar/main" "$T/classes")
unpack "$T/aar/test" "$T/test-classes" > /dev/null

# The asset font "Futura-Bold-Font" is a copy of a font this machine has (fonts-dejavu-core).
cp /usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf "$T/assets/fonts/Futura-Bold-Font.ttf"
cp -r src/main/assets/. "$T/assets/" 2>/dev/null || true

res_args=(-S src/main/res)
packages=()
for dir in $main_dirs; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${res_args[@]}" -A "$T/assets" -J "$T/generated-sources/r" \
    --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cyrenex.player.live.latest.musicbeatplayer
PROPS
