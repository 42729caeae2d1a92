#!/bin/sh
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# copied the AARs to target/aar/{main,test}. Does what the Android Gradle plugin would:
#  1. unzip each AAR; its classes.jar (and libs/*.jar) go into target/classes
#     (test AARs into target/test-classes), so Kotlin and Surefire see them;
#  2. aapt: app res + AAR res -> resources.ap_ and R.java for the app and each AAR package;
#  3. javac R.java into target/classes;
#  4. com/android/tools/test_config.properties tells Robolectric where the manifest, resources and assets are.
# usage: android-res.sh <basedir> <java.home>
set -eu
base=$1; jdk=$2
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res (aapt can't -I android-all)
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$jdk/bin/jar" xf "$1"); fi; }
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

resdirs="" pkgs=""
for scope in main test; do
  [ "$scope" = main ] && out=$t/classes || out=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar/x/$(basename "$aar" .aar)
    mkdir -p "$d"
    unz "$aar" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unz "$j" "$out"
    done
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs="$resdirs -S $d/res"
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      pkgs="$pkgs${pkgs:+:}$p"
    fi
  done
done

# AAR resources are written for aapt2; two things aapt (v1) rejects are fixed in the unpacked copies:
# the <id name=".."/> shorthand, and framework attributes newer than Debian's framework-res.apk
# (API 29), here android:lStar (API 31).
grep -rlE '<id |android:lStar' "$t/aar/x" --include='*.xml' | xargs -r sed -i \
  -e 's|<id name="\([^"]*\)" */>|<item name="\1" type="id"/>|g' \
  -e '/<attr name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g'

assets=""; [ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $resdirs $assets \
  -I "$fw" --extra-packages "$pkgs" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

rm -rf "$t/aar/main" "$t/aar/test"   # copied afresh by every build, so a changed dependency leaves no stale AAR
find "$t/generated-sources/r" -name R.java > "$t/aar/x/r-sources.txt"
"$jdk/bin/javac" --release 17 -nowarn -d "$t/classes" @"$t/aar/x/r-sources.txt"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
EOF
