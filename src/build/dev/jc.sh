#!/bin/bash
# usage: jc File.java [more.java]  -- compiles with javac, resolving other project classes lazily from the source path.
# Prints error lines (file:line: error + symbol) only. R.* and Kotlin-only symbols may show as errors: ignore those that aren't yours.
M=${M:-/work/main}
OUT=$(mktemp -d /tmp/jcout.XXXX)
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d "$OUT" \
  -sourcepath "$M/src/main/java:$M/stubs:$M/target/generated-sources/r" \
  -cp "$M/target/classes:$(cat $M/target/cpjar.txt)" "$@" 2>&1 | grep -A2 'error:' | grep -v '^--$'
rm -rf "$OUT"
