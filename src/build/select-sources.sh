#!/bin/bash
# Copies src/main/java less the files named in build-excludes.txt to target/src-main, which the build compiles.
set -euo pipefail
BASEDIR=$1; TARGET=$2
rm -rf "$TARGET/src-main"; mkdir -p "$TARGET/src-main"
cp -r "$BASEDIR/src/main/java/." "$TARGET/src-main/"
if [ -f "$BASEDIR/build-excludes.txt" ]; then
  grep -v '^\s*\(#\|$\)' "$BASEDIR/build-excludes.txt" | sed 's|^src/main/java/||' | while read -r f; do rm -f "$TARGET/src-main/$f"; done
fi
