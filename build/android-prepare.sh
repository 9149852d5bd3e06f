#!/bin/bash
# Puts the AARs' classes on Maven's class paths and has aapt make R and the resource package.
# $1: target folder, $2: framework-res.apk for aapt's -I.
set -e
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    out=$aars/$name
    if [ ! -d "$out" ]; then
        mkdir -p "$out"
        unzip -qo "$aar" -d "$out"
    fi
    dest=$target/classes
    [ "$name" = test-monitor ] && dest=$target/test-classes
    [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$dest"
    [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && res_args+=(-S "$out/res")
done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.coreui:android.support.fragment:android.support.transition:android.support.coreutils:android.support.mediacompat:android.support.graphics.drawable:com.facebook.drawee \
    -J "$target/generated-sources/r" \
    -F "$target/athena.ap_"
# R is compiled here, ahead of the app: the hand-kept R.java, R$id.java and R$string.java share its names and stay out of the build.
find "$target/generated-sources/r" -name R.java > "$target/r-sources.txt"
javac -nowarn -source 8 -target 8 -d "$target/classes" @"$target/r-sources.txt" 2>&1 | grep -v "^warning\|^Note\|^[0-9] warning" || true
