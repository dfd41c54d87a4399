#!/bin/sh
# Starts the server stand-in (MedServer) on 127.0.0.1: port $1, or a free one. It prints the
# values for MedService.HOST_URL_2 and HOST_URL, and serves until stopped.
set -e
cd "$(dirname "$0")/../.."
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/server.classpath -DincludeScope=runtime
exec java -cp "target/classes:$(cat target/server.classpath)" server.MedServer "$@"
