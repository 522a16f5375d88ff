#!/bin/bash
# usage: kc File.kt ... -- kotlin-compiles given files; java sources resolved from source roots
M=${M:-/work/main}
OUT=$(mktemp -d /tmp/kcout.XXXX)
java -Xmx2g -cp /root/.m2/repository/org/jetbrains/kotlin/kotlin-compiler/2.1.21/kotlin-compiler-2.1.21.jar:/root/.m2/repository/org/jetbrains/annotations/17.0.0/annotations-17.0.0.jar:/root/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar:/root/.m2/repository/org/jetbrains/kotlin/kotlin-script-runtime/2.1.21/kotlin-script-runtime-2.1.21.jar:/root/.m2/repository/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:/root/.m2/repository/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$(find /root/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm -name '*.jar' | head -1) \
  org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -d $OUT \
  -Xjava-source-roots=$M/src/main/java,$M/stubs,$M/target/generated-sources/r \
  -cp "$M/target/classes:$(cat $M/target/cpjar.txt)" "$@" 2>&1 | grep -v '^warning'
rm -rf $OUT
