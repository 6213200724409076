#!/usr/bin/env python3
"""Prepares what Maven alone cannot do for this Android project.

1. Resolves the androidx/Markwon AARs (and the jars they bring) from Maven Central, takes the
   classes.jar out of each AAR and installs it in the local repository as a jar under the group
   "aar.<groupId>"; two bundle POMs (local.android:main-bundle, local.android:test-bundle) depend on
   all of them, and the project POM depends on the bundles.
2. Packages src/main/res with the AARs' resources with Debian's aapt, generating the R classes
   (target/generated-sources/r) and the resource table Robolectric loads (target/resources.ap_).
3. Writes com/android/tools/test_config.properties (target/test-config) so Robolectric finds them.
Run from the project root before Maven; the first run downloads, later runs take a second.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
TARGET = ROOT / "target"
M2 = Path(os.environ.get("M2_REPO", Path.home() / ".m2" / "repository"))
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
# The bundles' version, named in pom.xml too: a change of the lists below takes a new one, so
# checkouts of different states never overwrite each other's bundles.
BUNDLE = "2"

MAIN = [
    "androidx.compose.runtime:runtime-android:1.7.6",
    "androidx.compose.ui:ui-android:1.7.6",
    "androidx.compose.foundation:foundation-android:1.7.6",
    "androidx.compose.material:material-icons-extended-android:1.7.6",
    "androidx.compose.material3:material3-android:1.3.1",
    "androidx.activity:activity-compose:1.9.3",
    "androidx.lifecycle:lifecycle-viewmodel-compose-android:2.8.7",
    "androidx.lifecycle:lifecycle-runtime-compose-android:2.8.7",
    "androidx.core:core-ktx:1.13.1",
    "androidx.datastore:datastore-preferences:1.1.2",
    "io.noties.markwon:core:4.6.2",
    "com.google.android.gms:play-services-tasks:18.2.0",
]
TEST = [
    "androidx.compose.ui:ui-test-junit4-android:1.7.6",
    "androidx.compose.ui:ui-test-manifest:1.7.6",
    "androidx.test:monitor:1.8.0",
    "androidx.test.espresso:espresso-idling-resource:3.7.0",
]
# Gradle-style exact ranges in the androidx POMs need one version per module.
PINS = {f"androidx.lifecycle:{a}": "2.8.7" for a in (
    "lifecycle-common lifecycle-common-jvm lifecycle-common-java8 lifecycle-runtime lifecycle-runtime-android "
    "lifecycle-runtime-ktx lifecycle-runtime-ktx-android lifecycle-runtime-compose lifecycle-runtime-compose-android "
    "lifecycle-viewmodel lifecycle-viewmodel-android lifecycle-viewmodel-ktx lifecycle-viewmodel-compose "
    "lifecycle-viewmodel-compose-android lifecycle-viewmodel-savedstate lifecycle-livedata lifecycle-livedata-core "
    "lifecycle-livedata-core-ktx lifecycle-process lifecycle-viewmodel-ktx-android").split()}
for group, names in {
    "androidx.compose.ui": "ui ui-text ui-graphics ui-unit ui-geometry ui-util ui-test ui-test-junit4",
    "androidx.compose.foundation": "foundation foundation-layout",
    "androidx.compose.animation": "animation animation-core",
    "androidx.compose.runtime": "runtime runtime-saveable",
    "androidx.compose.material": "material-icons-core material-icons-extended material-ripple",
}.items():
    for a in names.split():
        PINS[f"{group}:{a}"] = PINS[f"{group}:{a}-android"] = "1.7.6"
# An older collection jar beside collection-jvm would shadow its classes.
PINS["androidx.collection:collection"] = PINS["androidx.collection:collection-ktx"] = "1.4.4"
# Declared by the project POM itself.
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:|junit:junit$)")


def run(*cmd, cwd=None):
    r = subprocess.run(cmd, cwd=cwd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(f"failed: {' '.join(map(str, cmd))}\n{r.stdout[-4000:]}\n{r.stderr[-2000:]}")
    return r.stdout


def dep_xml(coord, typ=None, scope=None, exclude_all=False):
    g, a, v = coord.split(":")[:3]
    x = f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    x += f"<type>{typ}</type>" if typ else ""
    x += f"<scope>{scope}</scope>" if scope else ""
    x += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>" if exclude_all else ""
    return x + "</dependency>\n"


def pom(gav, deps, packaging="pom", managed=""):
    g, a, v = gav.split(":")
    return (f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
            f"<groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><packaging>{packaging}</packaging>\n"
            f"<dependencyManagement><dependencies>{managed}</dependencies></dependencyManagement>\n"
            f"<dependencies>\n{deps}</dependencies></project>\n")


def version_key(v):
    return [(0, int(p), "") if p.isdigit() else (1, 0, p) for p in re.split(r"[.-]", v)]


def m2_dir(g, a, v):
    return M2 / g.replace(".", "/") / a / v


def packaging(g, a, v):
    text = (m2_dir(g, a, v) / f"{a}-{v}.pom").read_text(errors="replace")
    m = re.search(r"<packaging>\s*(\w+)\s*</packaging>", text)
    return m.group(1) if m else "jar"


def resolve(work):
    """All artifacts of MAIN and TEST as {g:a: (version, scope, packaging)}, highest version kept."""
    managed = "".join(dep_xml(f"{k}:{v}", t) for k, v in PINS.items() for t in (None, "aar"))
    deps = "".join(dep_xml(c, "aar") for c in MAIN) + "".join(dep_xml(c, "aar", "test") for c in TEST)
    deps = deps.replace("<version>1.1.2</version><type>aar</type>", "<version>1.1.2</version>")  # datastore-preferences is a jar
    (work / "pom.xml").write_text(pom("local.android:resolve:1", deps, managed=managed))
    # Verbose: versions omitted for a conflict count too, so the highest one wins.
    run("mvn", "-q", "-B", f"{DEP_PLUGIN}:tree", "-Dverbose", "-DoutputFile=tree.txt", cwd=work)
    found = {}
    for line in (work / "tree.txt").read_text().splitlines()[1:]:
        g, a, _t, v, scope = re.sub(r"^[|+\\\- ]*\(?", "", line).split(":")[:5]
        scope = scope.split()[0].rstrip(")")
        key = f"{g}:{a}"
        old = found.get(key)
        if old is None or version_key(v) > version_key(old[0]):
            found[key] = (v, scope if old is None or old[1] == "test" else old[1])
        elif scope != "test":
            found[key] = (old[0], scope)
    result = {}
    for key, (v, scope) in found.items():
        if not SKIP.match(key):
            g, a = key.split(":")
            result[key] = (v, "test" if scope == "test" else "main", packaging(g, a, v))
    return result


def fetch(work, arts):
    deps = "".join(dep_xml(f"{k}:{v}", "aar" if p == "aar" else None, exclude_all=True)
                   for k, (v, _s, p) in arts.items() if p in ("aar", "jar", "bundle"))
    (work / "fetch.xml").write_text(pom("local.android:fetch:1", deps))
    run("mvn", "-q", "-B", "-f", "fetch.xml", f"{DEP_PLUGIN}:resolve", cwd=work)


def fix_resources(res, package):
    """Debian's aapt (framework-res of API 29) reads neither <id name=".."/> nor android:lStar."""
    for f in res.rglob("*.xml"):
        text = f.read_text()
        new = re.sub(r"<id name=", '<item type="id" name=', text)
        if package == "androidx.core":
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
        if new != text:
            f.write_text(new)


def install(arts):
    """Installs each AAR's classes as a jar and writes the two bundle POMs; returns the AAR resources."""
    bundles = {"main": "", "test": ""}
    resources = []
    for key, (v, scope, pack) in sorted(arts.items()):
        g, a = key.split(":")
        if pack == "pom":
            continue
        if pack != "aar":
            bundles[scope] += dep_xml(f"{key}:{v}", exclude_all=True)
            continue
        out = m2_dir("aar." + g, a, v)
        out.mkdir(parents=True, exist_ok=True)
        with zipfile.ZipFile(m2_dir(g, a, v) / f"{a}-{v}.aar") as aar:
            names = aar.namelist()
            jars = ["classes.jar"] + sorted(n for n in names if n.startswith("libs/") and n.endswith(".jar"))
            for i, name in enumerate(j for j in jars if j in names):
                art = a if i == 0 else f"{a}-lib{i}"
                d = m2_dir("aar." + g, art, v)
                d.mkdir(parents=True, exist_ok=True)
                jar = d / f"{art}-{v}.jar"
                if not jar.exists():  # a release never changes; running JVMs may be reading it
                    jar.write_bytes(aar.read(name))
                (d / f"{art}-{v}.pom").write_text(pom(f"aar.{g}:{art}:{v}", "", "jar"))
                bundles[scope] += dep_xml(f"aar.{g}:{art}:{v}", exclude_all=True)
            rtxt = aar.read("R.txt").decode() if "R.txt" in names else ""
            package = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode()).group(1)
            if rtxt.strip() and scope == "main":
                res = TARGET / "aar-res" / f"{g}_{a}"
                shutil.rmtree(res, ignore_errors=True)
                for n in names:
                    if n.startswith("res/") and not n.endswith("/"):
                        dest = res / n[len("res/"):]
                        dest.parent.mkdir(parents=True, exist_ok=True)
                        dest.write_bytes(aar.read(n))
                if res.exists():
                    fix_resources(res, package)
                resources.append((package, res if res.exists() else None))
    for scope, deps in bundles.items():
        d = m2_dir("local.android", f"{scope}-bundle", BUNDLE)
        d.mkdir(parents=True, exist_ok=True)
        (d / f"{scope}-bundle-{BUNDLE}.pom").write_text(pom(f"local.android:{scope}-bundle:{BUNDLE}", deps))
    return resources


def aapt(resources):
    gen = TARGET / "generated-sources" / "r"
    shutil.rmtree(gen, ignore_errors=True)
    gen.mkdir(parents=True)
    lib_res = [a for _p, res in resources if res for a in ("-S", res)]

    def package(res_dirs, apk, *extra):
        run("aapt", "package", "-f", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
            "-M", ROOT / "src/main/AndroidManifest.xml",
            "-I", "/usr/share/android-framework-res/framework-res.apk", *res_dirs, *lib_res, *extra,
            "--extra-packages", ":".join(sorted({p for p, _r in resources})), "-F", apk)

    package(["-S", ROOT / "src/main/res"], TARGET / "resources.ap_", "-m", "-J", gen)
    # The tests and the start load the same resources with src/test/res laid over them.
    test_res = ROOT / "src/test/res"
    test_apk = TARGET / "resources.ap_"
    if test_res.is_dir():
        test_apk = TARGET / "test-resources.ap_"
        package(["-S", test_res, "-S", ROOT / "src/main/res"], test_apk)
    core = gen / "androidx/core/R.java"
    text = core.read_text()
    m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);", text)
    if m and "ColorStateListItem_android_lStar" not in text:
        text = text.replace(m.group(0), m.group(0) + f"\n        public static int ColorStateListItem_android_lStar={m.group(2)};")
        core.write_text(text)
    config = TARGET / "test-config/com/android/tools"
    config.mkdir(parents=True, exist_ok=True)
    (config / "test_config.properties").write_text(
        f"android_merged_manifest={ROOT / 'src/main/AndroidManifest.xml'}\n"
        f"android_resource_apk={test_apk}\n"
        "android_custom_package=com.optisuite.officepro\n")


def main():
    work = TARGET / "android-deps"
    work.mkdir(parents=True, exist_ok=True)
    stamp_text = repr((MAIN, TEST, PINS, SKIP.pattern, Path(__file__).read_bytes()))
    stamp = hashlib.sha256(stamp_text.encode()).hexdigest()
    stamp_file = work / "resources.txt"
    bundle = m2_dir("local.android", "main-bundle", BUNDLE) / f"main-bundle-{BUNDLE}.pom"
    if stamp_file.exists() and bundle.exists() and stamp_file.read_text().startswith(stamp):
        resources = [(p, Path(r) if r != "-" else None) for p, r in
                     (line.split(" ") for line in stamp_file.read_text().splitlines()[1:])]
    else:
        arts = resolve(work)
        fetch(work, arts)
        resources = install(arts)
        stamp_file.write_text(stamp + "\n" + "".join(f"{p} {r or '-'}\n" for p, r in resources))
    aapt(resources)


if __name__ == "__main__":
    main()
