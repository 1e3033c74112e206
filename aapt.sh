#!/bin/sh
# Unpacks the AAR dependencies (classes into target/classes, resources beside them) and runs aapt
# over the app's resources and theirs, making R for the app and each library package.
set -e
mkdir -p target/generated-sources/r target/classes
res="" pkgs=""
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
    if [ -f "$dir/classes.jar" ]; then (cd target/classes && jar xf "../aar/$(basename "$dir")/classes.jar"); fi
  fi
  if [ -d "$dir/res" ]; then
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  ${pkgs:+--extra-packages ${pkgs#:}} -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
