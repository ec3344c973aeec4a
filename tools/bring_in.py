#!/usr/bin/env python3
"""Brings first-commit files into the build as they compile (the pom's NOT-YET-IN-BUILD list only shrinks).

Run in the project folder after `mvn -B compile` (which unpacks the AARs, writes R and compiles Kotlin into
target/classes):  python3 tools/bring_in.py [--dry]
javac is run over every Java file (in the build or not) until it reaches the largest set that compiles together;
the excluded files in that set leave the list. A file in the build that stops compiling is reported (exit 1).
The pom's WAITING list (classes written for the project that wait for first-commit callers or callees to compile
with them, e.g. the start's activities) is handled the same way."""
import os, re, subprocess, sys, tempfile

here = os.getcwd()
src = os.path.join(here, 'src/main/java') + '/'
pom = open('pom.xml').read()
BLOCKS = ('NOT-YET-IN-BUILD', 'WAITING')

def block(p, name):
    a = p.index('<!-- %s-BEGIN -->' % name) + len('<!-- %s-BEGIN -->' % name)
    b = p.rindex('\n', 0, p.index('<!-- %s-END -->' % name)) + 1
    return a, b, re.findall(r'<exclude name="([^"]+)"/>', p[a:b])

excluded = [e for n in BLOCKS if '<!-- %s-BEGIN -->' % n in pom for e in block(pom, n)[2]]
if not os.path.exists('target/cp.txt') or os.path.getmtime('target/cp.txt') < os.path.getmtime('pom.xml'):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt',
                    '-Dmdep.includeScope=compile'], check=True)
cp = open('target/cp.txt').read().strip() + ':' + os.path.join(here, 'target/classes')

def walk(d, ext):
    out = []
    for r, _, fs in os.walk(d):
        out += [os.path.join(r, f) for f in fs if f.endswith(ext)]
    return out

javas = [f for f in walk(src, '.java') if not f.endswith('.2.java')]
fixed = walk('target/generated-sources/r', '.java') + walk('stubs/java', '.java')
exset = set(excluded)
cur = list(javas)
tmp = tempfile.mkdtemp()
while True:
    open(tmp + '/args', 'w').write('\n'.join(cur + fixed))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-d', tmp + '/out', '-cp', cp, '-Xmaxerrs', '100000',
                        '-XDshould-stop.ifError=FLOW', '-encoding', 'UTF-8', '@' + tmp + '/args'],
                       capture_output=True, text=True)
    bad = set(os.path.abspath(p) for p in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    badsrc = bad & set(cur)
    if bad - badsrc:
        print('errors outside src/main/java (stubs or R):\n' + r.stderr[:5000])
        sys.exit(2)
    if not badsrc:
        break
    cur = [f for f in cur if f not in badsrc]
ok = set(f[len(src):] for f in cur)
broken = sorted(f[len(src):] for f in javas if f[len(src):] not in exset and f[len(src):] not in ok)
newly = sorted(e for e in excluded if e in ok)
keep = [e for e in excluded if e not in ok]
print('in the build now: %d more; still out: %d' % (len(newly), len(keep)))
for f in newly:
    print('  + ' + f)
if broken:
    print('IN THE BUILD BUT NOT COMPILING (fix these):')
    for f in broken:
        print('  ! ' + f)
if '--dry' not in sys.argv and newly:
    for n in BLOCKS:
        if '<!-- %s-BEGIN -->' % n in pom:
            a, b, ex = block(pom, n)
            pom = pom[:a] + '\n' + ''.join('                    <exclude name="%s"/>\n' % e for e in ex if e not in ok) + pom[b:]
    open('pom.xml', 'w').write(pom)
sys.exit(1 if broken else 0)
