#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the AAR libraries' classes on the class path,
makes R with Debian's aapt, copies the sources (src/main/java and stubs/) less build-excluded.txt and tells Robolectric
where the packed resources are."""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
framework = "/usr/share/android-framework-res/framework-res.apk"
# R packages that the code imports besides the manifest's own
R_PACKAGES = ["com.happy.walk.health.money", "com.norbefen.money.cn.common", "com.norbefen.money.cn.scene",
              "com.daltedex.ads.naga", "com.daltedex.business", "com.daltedex.tark.privacy",
              "com.daltedex.tark.windmill", "com.daltedex.tpwebcomponent", "com.eldedor.android.mediation",
              "com.qq.e", "com.colibrow.daltedex.monitorcompat2"]


def unpack_aars(kind):
    files = os.path.join(target, "aar-files", kind)
    out = os.path.join(target, "aar" if kind == "main" else "aar-test")
    for name in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        lib = os.path.join(out, name[:-len(".aar")])
        if name.endswith(".aar") and not os.path.isdir(lib):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(lib)
            fit_for_aapt(os.path.join(lib, "res"))
    return out


def fit_for_aapt(res):
    """Debian's aapt (API 29) reads neither <id name=".."/> tags nor a format on a framework attribute, nor
    a layout's @id/ naming an id that the layout declares further down (material's time picker)."""
    for dirpath, _, names in os.walk(res):
        for name in names:
            if os.path.basename(dirpath).startswith("layout") and name.endswith(".xml"):
                path = os.path.join(dirpath, name)
                text = open(path, encoding="utf-8").read()
                if '="@id/' in text:
                    open(path, "w", encoding="utf-8").write(text.replace('="@id/', '="@+id/'))
            if os.path.basename(dirpath).startswith("values") and name.endswith(".xml"):
                path = os.path.join(dirpath, name)
                text = open(path, encoding="utf-8").read()
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
                if fixed != text:
                    open(path, "w", encoding="utf-8").write(fixed)


def unpack_classes(aar_dir, dest):
    os.makedirs(dest, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        lib = os.path.join(aar_dir, name)
        jars = [os.path.join(lib, "classes.jar")]
        libs = os.path.join(lib, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if not entry.startswith("META-INF/") or entry.endswith(".kotlin_module"):
                            z.extract(entry, dest)


def aar_packages():
    res_dirs, packages, asset_dirs = [], [], []
    aar = os.path.join(target, "aar")
    for name in sorted(os.listdir(aar)) if os.path.isdir(aar) else []:
        manifest = os.path.join(aar, name, "AndroidManifest.xml")
        if os.path.isfile(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(aar, name, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        asset_dirs.append(os.path.join(aar, name, "assets"))
    return res_dirs, packages, asset_dirs


def merge_missing(src, dest):
    for dirpath, _, names in os.walk(src):
        for name in names:
            out = os.path.join(dest, os.path.relpath(os.path.join(dirpath, name), src))
            if not os.path.exists(out):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(os.path.join(dirpath, name), out)


def run_aapt():
    res_dirs, packages, asset_dirs = aar_packages()
    r_dir = os.path.join(target, "gen", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-m", "-J", r_dir,
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", framework, "-F", apk,
           "--extra-packages", ":".join(sorted(set(R_PACKAGES + packages)))]
    for res in [os.path.join(root, "src/main/res")] + res_dirs:
        cmd += ["-S", res]
    # the app's assets with those of the AARs (the app's win)
    assets = os.path.join(target, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    for src in [os.path.join(root, "src/main/assets")] + asset_dirs:
        if os.path.isdir(src):
            merge_missing(src, assets)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    config_dir = os.path.join(test_classes, "com/android/tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(root, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=com.norbefen.money.cn\n")


def excluded():
    out = set()
    with open(os.path.join(root, "build-excluded.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.split(" #")[0].strip()
            if line and not line.startswith("#"):
                out.add(line)
    return out


def copy_sources():
    dest = os.path.join(target, "gen", "java")
    skip = excluded()
    wanted = set()
    for base in ("src/main/java", "stubs"):
        for dirpath, _, files in os.walk(os.path.join(root, base)):
            for name in files:
                rel = os.path.relpath(os.path.join(dirpath, name), root)
                if rel in skip:
                    continue
                out = os.path.join(dest, os.path.relpath(rel, base))
                wanted.add(out)
                source = os.path.join(root, rel)
                if not os.path.exists(out) or os.path.getmtime(out) != os.path.getmtime(source):
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    shutil.copy2(source, out)
    for dirpath, _, files in os.walk(dest):
        for name in files:
            path = os.path.join(dirpath, name)
            if path not in wanted:
                os.remove(path)


unpack_classes(unpack_aars("main"), classes)
unpack_classes(unpack_aars("test"), test_classes)
run_aapt()
copy_sources()
