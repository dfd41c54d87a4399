#!/bin/sh
# Called by pom.xml (maven-antrun-plugin), working directory target/:
#   sh aapt.sh <AndroidManifest.xml> <app res dir> <framework-res.apk> ["extra R packages"]
# Unpacks target/aars/*.aar (put there by maven-dependency-plugin), rewrites the few
# aapt2-only constructs in their resources that Debian's aapt 1 rejects, then writes
# generated-sources/r/**/R.java (app + every library package) and app.ap_ (resource apk).
set -eu
manifest=$1 appres=$2 framework=$3
EXTRA_R_PACKAGES=${4:-}

set --
rm -rf assets
for aar in aars/*.aar; do
  d=${aar%.aar}
  mkdir "$d"
  (cd "$d" && jar xf "../../$aar")   # the JDK's jar tool: no unzip needed
  if [ -d "$d/res" ]; then
    # API 30+ qualifiers (values-v31 ...) reference attrs/colors framework-res 29 lacks: drop them
    find "$d/res" -maxdepth 1 -type d | grep -E -- '-v(3[0-9]|[4-9][0-9])($|-)' | xargs -r rm -rf
    # aapt2-only syntax -> aapt 1 syntax:
    #   <id name=x/>                          -> <item type="id" name=x/>
    #   <attr format=".." name="android:x"/>  -> <attr name="android:x"/>  ("already defined")
    #   <attr name="android:lStar"/>          -> removed (API 31 attr; see R.java fix below)
    #   <dimen>30%</dimen>                    -> <item type="dimen" format="fraction">
    #   "@id/x" in layouts etc.               -> "@+id/x" (aapt 1 wants ids declared before use)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's|<attr name="android:lStar"/>||g' \
      -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    #   <macro name=m>v</macro> + @macro/m    -> v inlined, definitions dropped
    if grep -qs '<macro ' "$d/res/values/values.xml"; then
      sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\([<"]\\)#\2\\1#g|p' \
        "$d/res/values/values.xml" > "$d/macros.sed"
      find "$d/res" -name '*.xml' -exec sed -i -f "$d/macros.sed" -e '/<macro /d' {} +
    fi
    set -- "$@" -S "$d/res"
  fi
  # AAR assets (fonts, data files) go into the resource apk too, where Robolectric reads them
  if [ -d "$d/assets" ]; then mkdir -p assets && cp -R "$d/assets/." assets/; fi
done
[ -d assets ] && set -- "$@" -A assets

# App R.java, with aapt; its nested classes made non-final so that library R classes can extend them.
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" \
  -S "$appres" "$@" -J generated-sources/r -F app.ap_
app=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
appR=generated-sources/r/$(echo "$app" | tr . /)/R.java
sed -i 's/^    public static final class /    public static class /' "$appR"

# androidx.core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar: alias it to app:lStar.
sed -i 's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' "$appR"

# Library code references its own R (androidx.appcompat.R.attr.x, ...): for each AAR manifest
# package, an R whose nested classes extend the app's (the fields are inherited: same ids).
types=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$appR")
# The project's own other R packages (io.talbevo.sdk.R, ...) come from the same res/ folder.
for pkg in $(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' aars/*/AndroidManifest.xml | sort -u) $EXTRA_R_PACKAGES; do
  [ "$pkg" = "$app" ] && continue
  mkdir -p "generated-sources/r/$(echo "$pkg" | tr . /)"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $app.R.$t {}"; done
    echo "}"; } > "generated-sources/r/$(echo "$pkg" | tr . /)/R.java"
done
