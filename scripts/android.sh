#!/usr/bin/env bash
# Build steps that pom.xml runs from the project folder:
#   prepare ANDROID_ALL  unpacks the AARs that Maven copied, runs aapt (R for the app and every library package,
#                        resources.ap_), strips android-all for kotlinc 1.7, writes Robolectric's test config
#   main CLASSPATH       kotlinc 1.7.22 with Kotlin Android Extensions over src/main/java and stubs/
#   test CLASSPATH       kotlinc over src/test/java
set -euo pipefail
T=target; PKG=com.jallelix.musicyy; SDK=$T/android-sdk/android-all-nokotlin.jar
FW=/usr/share/android-framework-res/framework-res.apk
kotlinc() { java -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -Xskip-metadata-version-check "$@"; }
case $1 in
main)
  kotlinc -Xplugin=$T/kotlinc-plugin/kotlin-android-extensions.jar -P plugin:org.jetbrains.kotlin.android:package=$PKG \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" -P plugin:org.jetbrains.kotlin.android:features=views \
    -classpath "$T/aar-classes:$2:$SDK" -d $T/classes src/main/java stubs $T/generated-sources/r ;;
test)
  kotlinc -Xfriend-paths=$T/classes -classpath "$T/classes:$T/aar-classes:$2:$SDK" -d $T/test-classes src/test/java ;;
prepare)
  [ -f $FW ] && command -v aapt >/dev/null || { echo "apt-get install -y aapt android-framework-res zip unzip" >&2; exit 1; }
  rm -rf $T/aar $T/aar-classes; mkdir -p $T/aar $T/aar-classes $T/generated-sources/r $T/android-sdk
  if [ ! -f $SDK ]; then cp "$2" $SDK.tmp; zip -q -d $SDK.tmp 'META-INF/*.kotlin_module' >/dev/null; mv $SDK.tmp $SDK; fi
  for f in $T/aar-files/*.aar; do unzip -qo "$f" -d "$T/aar/$(basename "$f" .aar)"; done
  # aapt v1 reads AAR resources written for aapt2 only after these fixes
  find $T/aar -path '*/res/values*' -name '*.xml' -print0 | xargs -0 sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  find $T/aar -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 sed -i -e 's#"@id/#"@+id/#g'
  RES=(-S src/main/res); PKGS=()
  while IFS= read -r m; do
    d=$(dirname "$m"); PKGS+=("$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)")
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes; done
  done < <(find $T/aar -name AndroidManifest.xml | sort)
  aapt package -f -m -M src/main/AndroidManifest.xml -I $FW --auto-add-overlay "${RES[@]}" -A src/main/assets \
    --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)" -J $T/generated-sources/r -F $T/resources.ap_
  mkdir -p $T/test-classes/com/android/tools
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$PWD/src/main/AndroidManifest.xml" \
    "$PWD/$T/resources.ap_" $PKG > $T/test-classes/com/android/tools/test_config.properties ;;
esac
