#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt (called by pom.xml in generate-sources):
# unpacks the AARs, compiles src/main/res with their res into the resource apk that Robolectric
# reads, keeps the libraries' R classes, checks aapt's ids against the committed R.java and
# writes Robolectric's test_config.properties. Argument: the build directory.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/tmp" "$out/aapt/gen" "$out/generated-sources/aapt"
res=(-S "$root/src/main/res")
pkgs=()
for aar in "$out"/aar/main/*.aar "$out"/aar/test/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  case $aar in */test/*) dest=$out/test-classes ;; *) dest=$out/classes ;; esac
  if [ -f "$dir/classes.jar" ]; then (cd "$dest" && jar xf "$dir/classes.jar"); fi
  if [[ $aar == */main/* ]]; then
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
assets=()
if [ -d "$root/src/main/assets" ]; then assets=(-A "$root/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/aapt/gen" -F "$out/aapt/resources.ap_"
for p in "${pkgs[@]}"; do
  d=${p//.//}
  mkdir -p "$out/generated-sources/aapt/$d"
  cp "$out/aapt/gen/$d/R.java" "$out/generated-sources/aapt/$d/R.java"
done
python3 "$root/scripts/check_r.py" "$out/aapt/gen/com/cyvedor/vr_game/R.java" "$root/src/main/java/com/cyvedor/vr_game/R.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/aapt/resources.ap_
android_custom_package=com.cyvedor.vr_game
PROPS
