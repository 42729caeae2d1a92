#!/usr/bin/env python3
"""Flatten Android (Gradle-published) dependencies for a Maven pom.

Reads Gradle module metadata (.module) from Maven Central (POM as fallback),
picks the Android/JVM runtime variant, follows KMP 'available-at' redirects,
applies Gradle's highest-version-wins plus dependencyConstraints, and prints
one <dependency> per artifact (type aar where the file is an AAR), each with
a '*' exclusion so Maven resolves exactly this list.

usage: resolve-androidx.py g:a:v ... [test g:a:v ...] [pin:g:a:v ...] [drop:g:a ...] > deps.xml
"""
import json, os, re, sys, urllib.request, urllib.error
import xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.cache/resolve-androidx")


def fetch(path):
    f = os.path.join(CACHE, path)
    if os.path.exists(f):
        return open(f, "rb").read() or None
    os.makedirs(os.path.dirname(f), exist_ok=True)
    try:
        data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
    except urllib.error.HTTPError as e:
        if e.code != 404:
            raise
        data = b""
    open(f, "wb").write(data)
    return data or None


def vkey(v):
    m = re.match(r"([0-9.]+)(.*)", v)
    nums = tuple(int(x) for x in m.group(1).strip(".").split(".")) if m else (0,)
    nums = nums + (0,) * (4 - len(nums))
    q = m.group(2).lstrip("-.") if m else v
    return (nums, 0 if q else 1, q)


def gpath(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def pick_variant(variants):
    def ok(vr):
        at = vr.get("attributes", {})
        return at.get("org.gradle.usage") == "java-runtime" and \
            at.get("org.gradle.category", "library") == "library" and "org.gradle.docstype" not in at
    cands = [vr for vr in variants if ok(vr)]
    for want in ("androidJvm", "jvm", None):
        for vr in cands:
            if vr.get("attributes", {}).get("org.jetbrains.kotlin.platform.type") == want:
                return vr
    return cands[0] if cands else None


def ver_of(d):
    v = d.get("version", {})
    return v.get("strictly") or v.get("requires") or v.get("prefers")


_meta = {}


def meta(g, a, v):
    """-> (deps [(g,a,v)], constraints [(g,a,v)], redirect (g,a,v)|None, ext|None)"""
    k = (g, a, v)
    if k in _meta:
        return _meta[k]
    mod = fetch(gpath(g, a, v, "module"))
    res = None
    if mod:
        m = json.loads(mod)
        vr = pick_variant(m["variants"])
        if vr is not None:
            if "available-at" in vr:
                at = vr["available-at"]
                res = ([], [], (at["group"], at["module"], at["version"]), None)
            else:
                deps = [(d["group"], d["module"], ver_of(d)) for d in vr.get("dependencies", []) if ver_of(d)]
                cons = [(d["group"], d["module"], ver_of(d)) for d in vr.get("dependencyConstraints", []) if ver_of(d)]
                files = vr.get("files", [])
                ext = files[0]["url"].rsplit(".", 1)[1] if files else None
                res = (deps, cons, None, ext)
    if res is None:
        res = pom_meta(g, a, v)
    _meta[k] = res
    return res


def pom_meta(g, a, v):
    data = fetch(gpath(g, a, v, "pom"))
    if not data:
        sys.exit(f"not on Maven Central: {g}:{a}:{v}")
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.fromstring(data)
    t = lambda e, n: (e.findtext(f"m:{n}", None, ns) or "").strip()
    props = {"project.version": v, "pom.version": v, "version": v}
    for p in root.findall("m:properties/*", ns):
        props[p.tag.split("}")[1]] = (p.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda mm: props.get(mm.group(1), mm.group(0)), s)
    packaging = t(root, "packaging") or "jar"
    deps = []
    for d in root.findall("m:dependencies/m:dependency", ns):
        if t(d, "scope") in ("test", "provided", "system") or t(d, "optional") == "true":
            continue
        dv = sub(t(d, "version")).strip("[]")
        deps.append((sub(t(d, "groupId")), sub(t(d, "artifactId")), dv))
    ext = {"bundle": "jar", "pom": None}.get(packaging, packaging)
    return (deps, [], None, ext)


def resolve(roots, pins):
    requested = {}
    for g, a, v in roots:
        requested.setdefault((g, a), set()).add(v)
    for _ in range(50):
        sel = {m: (pins.get(m) or max(vs, key=vkey)) for m, vs in requested.items()}
        new_req, seen, cons = {}, set(), {}
        stack = [(g, a) for g, a, _ in roots]
        for g, a, v in roots:
            new_req.setdefault((g, a), set()).add(v)
        while stack:
            m = stack.pop()
            if m in seen:
                continue
            seen.add(m)
            deps, cs, redirect, _ = meta(m[0], m[1], sel[m])
            for g, a, v in deps + ([redirect] if redirect else []):
                new_req.setdefault((g, a), set()).add(v)
                if (g, a) not in sel:
                    sel[(g, a)] = pins.get((g, a)) or v
                stack.append((g, a))
            for g, a, v in cs:
                cons.setdefault((g, a), set()).add(v)
        for m, vs in cons.items():
            if m in new_req:
                new_req[m] |= vs
        if new_req == requested:
            break
        requested = new_req
    sel = {m: (pins.get(m) or max(vs, key=vkey)) for m, vs in requested.items()}
    out = []
    for m in sorted(requested):
        deps, cs, redirect, ext = meta(m[0], m[1], sel[m])
        if redirect is None and ext:
            out.append((m[0], m[1], sel[m], ext))
    return out


if __name__ == "__main__":
    # args: g:a:v (root) | test (roots after it are test scope) | pin:g:a:v (force version) | drop:g:a (leave out)
    roots, test_roots, pins, drop = [], [], {}, set()
    cur = roots
    for arg in sys.argv[1:]:
        if arg == "test":
            cur = test_roots
        elif arg.startswith("drop:"):
            drop.add(tuple(arg[5:].split(":")))
        elif arg.startswith("pin:"):
            g, a, v = arg[4:].split(":")
            pins[(g, a)] = v
        else:
            cur.append(tuple(arg.split(":")))
    main = {(g, a) for g, a, _, _ in resolve(roots, pins)}
    for g, a, v, ext in resolve(roots + test_roots, pins):
        if (g, a) in drop:
            continue
        typ = "" if ext == "jar" else f"<type>{ext}</type>"
        scope = "" if (g, a) in main else "<scope>test</scope>"
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{scope}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
