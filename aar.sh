#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of the .aar dependencies into target/classes,
# makes R and the resources apk with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
t=target
mkdir -p $t/classes $t/r $t/test-classes/com/android/tools
res=() packages=()
for a in $t/aar/*.aar; do
  unzip -p "$a" classes.jar > $t/aar/classes.jar
  unzip -qo $t/aar/classes.jar -d $t/classes
  packages+=("$(unzip -p "$a" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2)")
  if unzip -l "$a" 'res/*' > /dev/null; then
    unzip -qo "$a" 'res/*' -d "${a%.aar}"
    res+=(-S "${a%.aar}/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/r -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fenvozo.joker.girls
END
