#!/usr/bin/env bash
# Run by Maven (generate-sources, after copy-dependencies put the aars in target/aars and target/aars-test).
# Unpacks each aar's classes.jar (into target/classes, or target/test-classes for test-only aars),
# compiles the resources with Debian's aapt (aapt1) into target/app.ap_ and R.java files, and writes
# the config that tells Robolectric where the binary resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res=() pkgs=com.bdjffcjcb
for f in "$T"/aars-test/*.aar; do
  n=$(basename "$f" .aar) d=$T/aar/$n
  unzip -q "$f" -d "$d"
  if [ ! -e "$T/aars/$n.aar" ]; then   # test scope only (e.g. androidx.test:monitor)
    unzip -qo "$d/classes.jar" -d "$T/test-classes"; continue
  fi
  unzip -qo "$d/classes.jar" -d "$T/classes"
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  [ -d "$d/res" ] || continue
  # aapt1 doesn't know android:lStar (API 31): use a local attr android_lStar, which keeps the
  # styleable field name (ColorStateListItem_android_lStar) that androidx.core reads.
  # <id name=".."/> is aapt2-only syntax.
  find "$d/res" -name '*.xml' -exec sed -i -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' \
    -e 's/<id name=/<item type="id" name=/' {} +
  res+=(-S "$d/res")
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.tvapp
EOT
