#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and links
# src/main/res with their resources through Debian's aapt, writing R.java for the app and each library.
set -euo pipefail
T=target
res=() pkgs=()
for f in $T/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  if [ "$(basename "$d")" = monitor ]; then unzip -qo "$d/classes.jar" -d $T/test-classes; else unzip -qo "$d/classes.jar" -d $T/classes; fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && pkgs+=("$p")
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=exito.photo.frame.glass\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties
