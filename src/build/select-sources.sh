#!/bin/bash
# Copies src/main/java and stubs/ less the files named in build-excludes.txt to target/src-main and
# target/stubs-main, which the build compiles.
set -euo pipefail
BASEDIR=$1; TARGET=$2
rm -rf "$TARGET/src-main" "$TARGET/stubs-main"; mkdir -p "$TARGET/src-main" "$TARGET/stubs-main"
cp -r "$BASEDIR/src/main/java/." "$TARGET/src-main/"
[ -d "$BASEDIR/stubs" ] && cp -r "$BASEDIR/stubs/." "$TARGET/stubs-main/"
if [ -f "$BASEDIR/build-excludes.txt" ]; then
  { grep -v '^\s*\(#\|$\)' "$BASEDIR/build-excludes.txt" || true; } | sed 's|^src/main/java/|src-main/|;s|^stubs/|stubs-main/|' | while read -r f; do rm -f "$TARGET/$f"; done
fi
