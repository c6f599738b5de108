#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes, or
# target/test-classes for the test AARs) and makes R for the app and the AARs with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t="$PWD/target"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() pkgs=()
for kind in main test; do
    out="$t/classes"; [ "$kind" = test ] && out="$t/test-classes"
    for aar in "$t"/aars/$kind/*.aar; do
        d="${aar%.aar}"
        rm -rf "$d" && unzip -qo "$aar" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
        [ "$kind" = test ] && continue
        [ -d "$d/res" ] && res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --custom-package app.browser --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/app.ap_"
