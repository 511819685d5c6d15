#!/usr/bin/env bash
# Android steps that Maven cannot do, run by build/prepare/pom.xml before build/app compiles.
#   prepare.sh ROOT OUT JAVA_HOME
# ROOT: the repository; OUT: target/prepare, which already holds aar/*.aar (copied by Maven).
# Writes:
#   OUT/jars/NAME.jar          classes.jar of each AAR (system-scope jars of build/app)
#   OUT/res/NAME/              res/ of each AAR, rewritten where aapt 1 rejects newer forms
#   OUT/resources.ap_          resource package linked by aapt 1 (read by Robolectric, see test_config.properties)
#   OUT/r-classes.jar          an R class for each AAR package with a non-empty R.txt and for the manifest package
#   ROOT/target/native/libpointpubkeys.so   the native stand-in (stubs/native/pointpubkeys.c)
set -euo pipefail

root=$1
out=$2
jhome=$3
framework=/usr/share/android-framework-res/framework-res.apk

for tool in aapt unzip gcc; do
  command -v "$tool" >/dev/null || { echo "prepare.sh: $tool is missing (see README.md, Install)" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "prepare.sh: $framework is missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$out/jars" "$out/res" "$out/meta"

# 1. classes.jar, res/, R.txt and the manifest of each AAR; redone only for an AAR newer than its jar.
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  [ "$aar" -nt "$out/jars/$name.jar" ] || continue
  rm -rf "$out/res/$name" "$out/meta/$name"
  mkdir -p "$out/meta/$name"
  unzip -q -o "$aar" 'classes.jar' 'R.txt' 'AndroidManifest.xml' 'res/*' -d "$out/meta/$name" 2>/dev/null || true
  if [ -d "$out/meta/$name/res" ]; then
    mv "$out/meta/$name/res" "$out/res/$name"
    # aapt 1 rejects three newer forms:
    #   <id name="x"/> in values                       -> <item type="id" name="x"/>
    #   <attr format=".." name="android:.."/> (styleable) -> without format
    #   forward references "@id/.." in layouts         -> "@+id/.."
    find "$out/res/$name" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
      s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*"[^>]*>)}{$1$2}g;
      s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
    ' {} +
    find "$out/res/$name" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  fi
  mv "$out/meta/$name/classes.jar" "$out/jars/$name.jar"
  touch "$out/jars/$name.jar"
done

# 2. Link src/main/res (first, so it wins) with every AAR's res/ into the resource package.
args=(-S "$root/src/main/res")
for dir in "$out"/res/*/; do
  args+=(-S "${dir%/}")
done
rm -rf "$out/gen"
mkdir -p "$out/gen"
aapt package -f --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${args[@]}" \
  -F "$out/resources.ap_" \
  -J "$out/gen"

# 3. Debian's aapt writes one R.java (the manifest package) straight into gen/. Each AAR package with a
#    non-empty R.txt gets a copy with its package line rewritten; kr.welmeto.sdk.R is committed and kept.
#    They are compiled once into OUT/r-classes.jar (a system-scope jar of build/app), again only when the
#    R.java or the package list changes.
app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)
packages=$app_package
for meta in "$out"/meta/*/; do
  [ -s "$meta/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$meta/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages"$'\n'"$pkg"
done
packages=$(printf '%s\n' "$packages" | grep -vx kr.welmeto.sdk | sort -u)
if ! { [ -f "$out/r-classes.jar" ] && [ -f "$out/r.stamp" ] \
       && cmp -s "$out/r.stamp" <(printf '%s\n' "$packages"; cat "$out/gen/R.java"); }; then
  rm -rf "$out/r" "$out/r-classes" "$out/r-classes.jar"
  for pkg in $packages; do
    mkdir -p "$out/r/${pkg//.//}"
    sed "s/^package .*;/package $pkg;/" "$out/gen/R.java" > "$out/r/${pkg//.//}/R.java"
  done
  "$jhome/bin/javac" -nowarn -encoding UTF-8 --release 17 -d "$out/r-classes" $(find "$out/r" -name R.java)
  "$jhome/bin/jar" cf "$out/r-classes.jar" -C "$out/r-classes" .
  { printf '%s\n' "$packages"; cat "$out/gen/R.java"; } > "$out/r.stamp"
fi

# 4. The native stand-in library, loaded by WelmeToConfig (System.loadLibrary("pointpubkeys")).
mkdir -p "$root/target/native"
gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" \
  -o "$root/target/native/libpointpubkeys.so" "$root/stubs/native/pointpubkeys.c"
