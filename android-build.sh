#!/bin/sh
# Called by the pom in generate-sources: unpacks the AARs that Maven copied, puts their classes on
# the compile (target/classes) and test (target/test-classes) classpaths, and compiles the app's
# resources with aapt into target/resources.apk and the R classes, for the app and each library.
set -e
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=""
packages=""
for scope in compile test; do
    for aar in $t/dependency/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        if [ $scope = compile ]; then
            unzip -qo "$dir/classes.jar" -d $t/classes
            [ -d "$dir/res" ] && res="$res -S $dir/res"
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
        else
            unzip -qo "$dir/classes.jar" -d $t/test-classes
        fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J $t/generated-sources/r -F $t/resources.apk
echo "android_resource_apk=$(pwd)/$t/resources.apk" > $t/test-classes/com/android/tools/test_config.properties
