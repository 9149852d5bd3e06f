#!/bin/bash
# Builds the MP3 recorder's JNI library (src/main/c against the system's LAME) for this machine.
# $1: target folder; the library goes to $1/native/libmp3lame.so.
set -e
target=${1:?target folder}
base=$(cd "$(dirname "$0")/.." && pwd)
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$target/native/libmp3lame.so" "$base/src/main/c/simple_lame.c" -lmp3lame
