#!/usr/bin/env bash
# Unpacks the AAR libraries (classes onto the class path, res/ and assets/ into the resource step) and runs
# Debian's aapt (v1) over the app's, the stubs' and the libraries' resources: R.java with final ids and
# the packaged resources (resources.ap_) that Robolectric loads.
# Usage: aapt.sh BASEDIR BUILDDIR   (called by Maven in generate-sources)
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

unpack() { # aar, classes dir
  local aar=$1 dest=$2 dir="$out/aar/$(basename "$1" .aar)"
  mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ]; then
    # aapt2-only syntax that aapt v1 does not read
    { grep -rlE '<attr format="[^"]*" name="android:|<id name=' "$dir/res" || true; } | xargs -r sed -i -E \
      -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g'
    [ -d "$dir/res/layout" ] && { grep -rl '"@id/' "$dir/res/layout" || true; } | xargs -r sed -i 's|"@id/|"@+id/|g'
  fi
  true
}

for aar in "$out"/aars/main/*.aar; do unpack "$aar" "$out/classes"; done
for aar in "$out"/aars/test/*.aar; do
  [ -f "$out/aars/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done

args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && args+=(-S "$base/stubs/res")
pkgs=()
for aar in "$out"/aars/main/*.aar; do
  dir="$out/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # R for each library package whose code reads its own R
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ]; then
    pkgs+=("$pkg")
  fi
done

aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${args[@]}" \
  -m -J "$out/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$out/resources.ap_"
