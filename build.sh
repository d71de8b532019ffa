#!/bin/bash
# The Android steps that Maven lacks, run by pom.xml before compiling: the AARs' classes onto the class paths
# (com.android.support on the main one, Robolectric's AARs on the test one), then R and the resource apk from
# Debian's aapt, and the test config by which Robolectric finds that apk.
set -e
cd "$(dirname "$0")"
B=$(pwd) T=$(pwd)/target
res=() pkgs=()
for kind in main test; do
	out=$T/classes; [ $kind = test ] && out=$T/test-classes
	mkdir -p "$out"
	for a in "$T"/aar/$kind/*.aar; do
		[ -f "$a" ] || continue
		d=${a%.aar}
		if [ "$a" -nt "$out/.${d##*/}" ]; then
			rm -rf "$d"; mkdir -p "$d"
			(cd "$d" && jar xf "$a")
			[ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar")
			touch "$out/.${d##*/}"
		fi
		if [ $kind = main ]; then
			[ -d "$d/res" ] && res+=(-S "$d/res")
			pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
		fi
	done
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -0 mp3 -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
	-A "$B/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
	-J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$T/klad.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=calvetra.bogdanovs.klad\n' \
	"$B/src/main/AndroidManifest.xml" "$T/klad.apk" > "$T/test-classes/com/android/tools/test_config.properties"
