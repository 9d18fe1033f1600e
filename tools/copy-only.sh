#!/usr/bin/env bash
# Copies the artifacts listed in android-deps.copy (G:A:V:TYPE, one a line) into a folder.
# Their POMs import a BOM that the registry does not serve, so Maven cannot read them as
# dependencies; `dependency:copy` on the command line takes the file alone.
# usage: tools/copy-only.sh LIST OUT_DIR OFFLINE(true|false)
set -euo pipefail
LIST=$1; OUT=$2; OFF=$3
mkdir -p "$OUT"
while read -r coord; do
  [[ -z $coord ]] && continue
  IFS=: read -r g a v t <<< "$coord"
  [[ -f $OUT/$a-$v.$t ]] && continue
  flags=(-B -q); [[ $OFF == true ]] && flags+=(-o)
  (cd /tmp && mvn "${flags[@]}" dependency:copy -Dartifact="$g:$a:$v:$t" -DoutputDirectory="$OUT")
done < "$LIST"
