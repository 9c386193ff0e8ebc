# Run by pom.xml in generate-sources, after copy-dependencies put the AARs in target/aar.
# Maven puts no AAR on a class path: their classes are unpacked into target/classes (those that
# Robolectric brings into target/test-classes), and Debian's aapt makes R for the app and each AAR
# with resources, the resources .ap_, and the test config that points Robolectric at both.
set -e
cd target
res= pkgs=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  case $aar in *monitor*|*espresso*) out=test-classes ;; *) out=classes ;; esac
  unzip -qo "$dir/classes.jar" -d $out
  if [ -n "$(ls "$dir/res" 2>/dev/null)" ]; then
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages "${pkgs#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.quasaro.walletcashback\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
