#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes on the class paths, and makes R and target/resources.ap_ with Debian's aapt.
set -e
t=target
rm -rf $t/aar/x && mkdir -p $t/aar/x $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for a in $t/aar/main/*.aar $t/aar/test/*.aar; do
  n=$(basename $a .aar) out=$t/classes
  if [[ $a == */test/* ]]; then [ -f $t/aar/main/$n.aar ] && continue; out=$t/test-classes; fi
  d=$t/aar/x/$n && unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && { unzip -qo $j -x 'META-INF/*' -d $out || [ $? = 11 ]; }; done
  [ $out = $t/test-classes ] && continue
  [ -n "$(ls -A $d/res 2>/dev/null)" ] && res+=(-S $d/res)
  pkgs+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $t/generated-sources/r -F $t/resources.ap_
