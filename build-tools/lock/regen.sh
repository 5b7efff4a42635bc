#!/usr/bin/env bash
# Re-create the locked dependency block of pom.xml from seed-pom.xml (run only when versions or packages change).
set -euo pipefail; cd "$(dirname "$0")"
REPO=${MAVEN_REPO:-$HOME/.m2/repository}
mvn -q -f seed-pom.xml -Dmaven.repo.local="$REPO" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree -Dverbose -DoutputFile="$PWD/tree.txt"
python3 gen-lock.py tree.txt "$REPO" seed-pom.xml locked-deps.xml
python3 - <<'PY'
import re
pom = open('../../pom.xml').read(); block = open('locked-deps.xml').read()
pom = re.sub(r'(<!-- BEGIN LOCKED[^\n]*\n).*?(    <!-- END LOCKED -->)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
open('../../pom.xml', 'w').write(pom)
PY
rm -f tree.txt locked-deps.xml
