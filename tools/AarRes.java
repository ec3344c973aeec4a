/*
 * AarRes: the "Android Gradle plugin" part of a Maven build, for Debian's aapt (v1, Android 10).
 *
 * Run from Maven (exec-maven-plugin, phase generate-sources) as a single-file Java program:
 *   java tools/AarRes.java --deps target/aar/aars.txt ...
 *
 * 1. reads the AAR list written by `dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true`
 * 2. unpacks every AAR; copies the classes of classes.jar and libs/*.jar into target/classes
 *    (test-scope AARs, e.g. androidx.test:monitor, into target/test-classes), because Maven puts no AAR on a class path
 * 3. copies each AAR's res/ and rewrites the few aapt2-only constructs aapt v1 rejects (see sanitize())
 * 4. runs aapt package: app res first, then library res in dependency order (a library before the libraries it uses),
 *    --auto-add-overlay, -I framework-res.apk; writes R.java for the app package, R.txt and the binary resource APK
 * 5. writes an R.java for every library package that has an R.txt, holding only that library's symbols,
 *    with the final ids of the app's R.txt (what AGP does), so library code finds its R fields with the same ids
 * 6. writes com/android/tools/test_config.properties into target/test-classes for Robolectric (binary resources)
 * It skips all of this when nothing it reads has changed since the last run (stamp file).
 *
 * Added for this project:
 * - --jetify g:a,g:a : AARs built on the old support library are rewritten to AndroidX by the Jetifier first
 *   (jetifier-processor is on this program's class path, given by the pom)
 * - --pin-ids R.java : every app resource whose type and name that R class lists keeps the id it gives there
 *   (a generated values/public.xml, as the first res folder)
 * - --extra-r p1,p2 : the app's R is also written under these packages (own library modules), with the same ids
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarRes {
  static Map<String, String> opt = new HashMap<>();

  static String o(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return v;
  }

  static final class Aar {
    String group, artifact, version, scope;
    Path file, dir;
    String pkg;
    boolean test;
    List<String> deps = new ArrayList<>(); // group:artifact from the POM

    String ga() { return group + ":" + artifact; }
    public String toString() { return ga() + ":" + version; }
  }

  public static void main(String[] args) throws Exception {
    for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    Path depsFile = Path.of(o("deps"));
    Path work = Path.of(o("work"));
    Path classes = Path.of(o("classes"));
    Path testClasses = Path.of(o("test-classes"));
    Path manifest = Path.of(o("manifest"));
    Path appRes = Path.of(o("res"));
    Path assets = Path.of(opt.getOrDefault("assets", "src/main/assets"));
    Path gen = Path.of(o("gen"));
    Path apk = Path.of(o("apk"));
    String framework = o("framework");
    String aapt = opt.getOrDefault("aapt", "aapt");
    int maxApi = Integer.parseInt(opt.getOrDefault("max-res-api", "29"));
    String extraAapt = opt.getOrDefault("aapt-extra", "").trim();
    Set<String> jetify = new HashSet<>(Arrays.asList(opt.getOrDefault("jetify", "").split(",")));
    String pinIds = opt.get("pin-ids");
    List<String> extraR = opt.containsKey("extra-r") ? Arrays.asList(opt.get("extra-r").split(",")) : List.of();

    // ---- up-to-date check
    String stamp = stamp(depsFile, manifest, appRes, assets, Path.of(o("self")), String.join(" ", args)
        + (pinIds == null ? "" : Files.readString(Path.of(pinIds))));
    Path stampFile = work.resolve("stamp.txt");
    Path testConfig = testClasses.resolve("com/android/tools/test_config.properties");
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
        && Files.exists(classes.resolve(".aar-classes")) && Files.exists(testConfig) && Files.isDirectory(gen)) {
      System.out.println("[aar-res] up to date");
      return;
    }
    long t0 = System.currentTimeMillis();

    // ---- 1. the AAR list
    List<Aar> aars = new ArrayList<>();
    for (String line : Files.readAllLines(depsFile)) {
      line = line.trim().replaceFirst(" -- .*$", "");
      if (!line.contains(":aar:")) continue;
      String[] p = line.split(":");
      // g:a:aar:v:scope:path   or   g:a:aar:classifier:v:scope:path
      Aar a = new Aar();
      a.group = p[0];
      a.artifact = p[1];
      int k = p.length == 6 ? 3 : 4;
      a.version = p[k];
      a.scope = p[k + 1];
      a.file = Path.of(String.join(":", Arrays.copyOfRange(p, k + 2, p.length)));
      a.test = a.scope.equals("test");
      aars.add(a);
    }
    Map<String, Aar> byGa = new LinkedHashMap<>();
    for (Aar a : aars) byGa.put(a.ga(), a);

    // ---- 2. unpack, classes onto the class path
    deleteTree(work.resolve("libs"));
    Files.createDirectories(classes);
    Files.createDirectories(testClasses);
    int nClasses = 0;
    for (Aar a : aars) {
      a.dir = work.resolve("libs").resolve(a.group + "_" + a.artifact);
      if (jetify.contains(a.ga())) {
        Path out = work.resolve("jetified").resolve(a.file.getFileName());
        Files.createDirectories(out.getParent());
        Files.deleteIfExists(out);
        com.android.tools.build.jetifier.processor.Processor.Companion
            .createProcessor3(com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null)
            .transform2(Set.of(new com.android.tools.build.jetifier.processor.FileMapping(a.file.toFile(), out.toFile())), true, false);
        unzip(out, a.dir, n -> true);
      } else
      unzip(a.file, a.dir, n -> true);
      Path dest = a.test ? testClasses : classes;
      List<Path> jars = new ArrayList<>();
      if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
      if (Files.isDirectory(a.dir.resolve("libs")))
        try (Stream<Path> s = Files.list(a.dir.resolve("libs"))) {
          s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add);
        }
      for (Path j : jars)
        nClasses += unzip(j, dest, n -> !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)"));
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(a.dir.resolve("AndroidManifest.xml")));
      a.pkg = m.find() ? m.group(1) : null;
      Path pom = Path.of(a.file.toString().replaceFirst("\\.aar$", ".pom"));
      if (Files.exists(pom)) a.deps = pomDeps(Files.readString(pom));
    }
    Files.writeString(classes.resolve(".aar-classes"), aars.stream().map(Aar::toString).collect(Collectors.joining("\n")) + "\n");

    // ---- 3. res: main-scope AARs with a non-empty res/, in dependency order, sanitized for aapt v1
    List<Aar> main = aars.stream().filter(a -> !a.test).collect(Collectors.toList());
    List<Aar> ordered = topo(main, byGa);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework));
    if (pinIds != null) {
      Path pinned = work.resolve("pinned");
      deleteTree(pinned);
      Files.createDirectories(pinned.resolve("values"));
      Files.writeString(pinned.resolve("values/public.xml"), publicXml(Path.of(pinIds), appRes));
      cmd.addAll(List.of("-S", pinned.toString()));
    }
    cmd.addAll(List.of("-S", appRes.toString()));
    List<String> resOrder = new ArrayList<>();
    for (Aar a : ordered) {
      Path res = a.dir.resolve("res");
      if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
      sanitize(res, maxApi);
      cmd.add("-S");
      cmd.add(res.toString());
      resOrder.add(a.artifact);
    }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    if (!extraAapt.isEmpty()) cmd.addAll(Arrays.asList(extraAapt.split("\\s+")));
    StringBuilder shown = new StringBuilder(); // one option (with its value) per line
    for (int i = 0; i < cmd.size(); i++) {
      String c = cmd.get(i);
      boolean takesValue = c.startsWith("-") && i + 1 < cmd.size() && !cmd.get(i + 1).startsWith("-");
      shown.append(i == 0 ? "" : " \\\n  ").append(c).append(takesValue ? " " + cmd.get(++i) : "");
    }
    Files.writeString(work.resolve("aapt-command.txt"), shown + "\n");
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (!out.isBlank()) System.out.print(out);
    if (rc != 0) {
      System.err.println("[aar-res] aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
      System.exit(rc);
    }

    // ---- 5. library R classes
    String appPkg = manifestPackage(manifest);
    Map<String, String> finalIds = new HashMap<>(); // "type name" -> value part after the name
    for (String l : Files.readAllLines(work.resolve("R.txt"))) {
      String[] t = l.split(" ", 4);
      if (t.length == 4) finalIds.put(t[1] + " " + t[2], t[0] + " " + t[3]);
    }
    Map<String, Map<String, String>> symbolsByPkg = new TreeMap<>(); // pkg -> ("type name" -> int|int[])
    for (Aar a : main) {
      Path rtxt = a.dir.resolve("R.txt");
      if (a.pkg == null || a.pkg.equals(appPkg) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      Map<String, String> s = symbolsByPkg.computeIfAbsent(a.pkg, x -> new LinkedHashMap<>());
      for (String l : Files.readAllLines(rtxt)) {
        String[] t = l.split(" ", 4);
        if (t.length == 4) s.put(t[1] + " " + t[2], t[0]);
      }
    }
    int missing = 0;
    for (Map.Entry<String, Map<String, String>> e : symbolsByPkg.entrySet()) {
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (Map.Entry<String, String> sym : e.getValue().entrySet()) {
        String type = sym.getKey().split(" ")[0], name = sym.getKey().split(" ")[1];
        boolean array = sym.getValue().equals("int[]");
        String v = finalIds.get(sym.getKey());
        String value;
        if (v == null || v.startsWith("int[] ") != array) { // e.g. only defined under a dropped -v31 folder
          missing++;
          value = array ? "{}" : "0";
        } else {
          value = v.substring(array ? 6 : 4).trim();
        }
        byType.computeIfAbsent(type, x -> new StringBuilder())
            .append("    public static final ").append(array ? "int[] " : "int ").append(name).append(" = ").append(value).append(";\n");
      }
      StringBuilder src = new StringBuilder("/* generated by tools/AarRes.java from the library's R.txt and the app's final ids */\n");
      src.append("package ").append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, StringBuilder> t : byType.entrySet())
        src.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey())
            .append("() {}\n").append(t.getValue()).append("  }\n");
      src.append("}\n");
      Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, src);
    }

    // ---- 5b. the app's R under the packages of its own library modules
    String appR = Files.readString(gen.resolve(appPkg.replace('.', '/')).resolve("R.java"));
    for (String p : extraR) {
      Path f = gen.resolve(p.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, appR.replaceFirst("package " + Pattern.quote(appPkg) + ";", "package " + p + ";"));
    }

    // ---- 6. Robolectric's build-system properties (binary resources)
    Files.createDirectories(testConfig.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    p.setProperty("android_merged_resources", appRes.toAbsolutePath().toString());
    p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    p.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(testConfig)) { p.store(w, "written by tools/AarRes.java"); }

    Files.writeString(stampFile, stamp);
    System.out.printf("[aar-res] %d AARs (%d test-scope), %d class files extracted, %d res dirs, R for %s + %d library packages%s, %d ms%n",
        aars.size(), aars.stream().filter(a -> a.test).count(), nClasses, resOrder.size() + 1, appPkg, symbolsByPkg.size(),
        missing > 0 ? " (" + missing + " library symbols not in the final table, set to 0)" : "", System.currentTimeMillis() - t0);
    System.out.println("[aar-res] res order: app " + String.join(" ", resOrder));
  }

  // ---------------------------------------------------------------- aapt v1 compatibility rewrites
  static final Pattern VERSIONED_DIR = Pattern.compile("-v(\\d+)$");
  static final Pattern ATTR_ANDROID_FORMAT = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*name=\"android:)|(<attr\\b[^>]*name=\"android:[^\"]*\"[^>]*?)\\s+format=\"[^\"]*\"");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>");

  static void sanitize(Path res, int maxApi) throws IOException {
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
      for (Path d : ds) {
        Matcher m = VERSIONED_DIR.matcher(d.getFileName().toString());
        // (a) folders for an API above the framework-res aapt links against (e.g. values-v31 naming @android:color/system_*)
        if (m.find() && Integer.parseInt(m.group(1)) > maxApi) deleteTree(d);
      }
    }
    List<Path> xml;
    try (Stream<Path> s = Files.walk(res)) { xml = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : xml) {
      String t = Files.readString(f), o = t;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        // (b) <attr name="android:alpha" format="float"/> inside declare-styleable: aapt v1 says "already defined"
        Matcher m = ATTR_ANDROID_FORMAT.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) != null ? m.group(1) + m.group(2) : m.group(3)));
        m.appendTail(sb);
        t = sb.toString();
        // (c) <id name="x"/> (aapt2 only) -> <item type="id" name="x"/>
        t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // (d) <dimen>30%</dimen> (aapt2 only) -> fraction-typed dimen item
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      } else {
        // (e) forward references to ids declared later in the same file: aapt v1 wants @+id
        t = t.replace("=\"@id/", "=\"@+id/");
      }
      if (!t.equals(o)) Files.writeString(f, t);
    }
  }

  // ---------------------------------------------------------------- ids pinned by a given R class
  static final Pattern VALUE_RES = Pattern.compile("<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|drawable|item)\\b([^>]*)>");
  static final Pattern NAME_ATTR = Pattern.compile("\\bname=\"([^\":]+)\"");
  static final Pattern TYPE_ATTR = Pattern.compile("\\btype=\"([^\"]+)\"");

  static String publicXml(Path rJava, Path res) throws IOException {
    Map<String, String> given = new HashMap<>(); // "type/name" -> id
    String type = null;
    for (String l : Files.readAllLines(rJava)) {
      Matcher c = Pattern.compile("class (\\w+) \\{").matcher(l), f = Pattern.compile("static final int (\\w+) = (\\d+);").matcher(l);
      if (c.find()) type = c.group(1);
      // aapt v1 keeps type id 1 for attr ("First type is not attr!"): the R class's anim ids (type 1) and attr ids
      // (another type) cannot be pinned, they get ids of their own
      else if (f.find() && type != null && !type.equals("styleable") && !type.equals("attr")
          && ((Integer.parseInt(f.group(2)) >> 16) & 0xff) != 1) given.put(type + "/" + f.group(1), "0x" + Integer.toHexString(Integer.parseInt(f.group(2))));
    }
    Set<String> defined = new TreeSet<>();
    if (Files.isDirectory(res))
      try (Stream<Path> s = Files.walk(res)) {
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String dir = p.getParent().getFileName().toString().replaceFirst("-.*$", "");
          String file = p.getFileName().toString();
          if (!dir.equals("values")) { defined.add(dir + "/" + file.replaceFirst("\\..*$", "")); continue; }
          String t = Files.readString(p).replaceAll("(?s)<!--.*?-->", "").replaceAll("(?s)<declare-styleable.*?</declare-styleable>", "");
          Matcher m = VALUE_RES.matcher(t);
          while (m.find()) {
            Matcher n = NAME_ATTR.matcher(m.group(2));
            if (!n.find()) continue;
            String k = m.group(1);
            if (k.equals("item")) { Matcher ty = TYPE_ATTR.matcher(m.group(2)); if (!ty.find()) continue; k = ty.group(1); }
            if (k.endsWith("-array")) k = "array";
            defined.add(k + "/" + n.group(1).replace('.', '_') + "\t" + n.group(1));
          }
        }
      }
    StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by tools/AarRes.java: ids given by com/bellavan/basereslib/R.java -->\n<resources>\n");
    for (String d : defined) {
      String[] kn = d.split("\t");
      String key = kn[0], name = kn.length > 1 ? kn[1] : kn[0].substring(kn[0].indexOf('/') + 1);
      String id = given.get(key);
      if (id != null) x.append("  <public type=\"").append(key.substring(0, key.indexOf('/'))).append("\" name=\"").append(name).append("\" id=\"").append(id).append("\"/>\n");
    }
    return x.append("</resources>\n").toString();
  }

  // ---------------------------------------------------------------- helpers
  static List<Aar> topo(List<Aar> list, Map<String, Aar> byGa) {
    List<Aar> post = new ArrayList<>();
    Set<Aar> seen = new HashSet<>();
    for (Aar a : list) dfs(a, byGa, seen, post);
    Collections.reverse(post); // a library comes before the libraries it depends on
    return post;
  }

  static void dfs(Aar a, Map<String, Aar> byGa, Set<Aar> seen, List<Aar> post) {
    if (a.test || !seen.add(a)) return;
    for (String d : a.deps) {
      Aar b = byGa.get(d);
      if (b != null) dfs(b, byGa, seen, post);
    }
    post.add(a);
  }

  static List<String> pomDeps(String pom) {
    List<String> r = new ArrayList<>();
    int s = pom.indexOf("<dependencies>");
    if (pom.indexOf("<dependencyManagement>") >= 0 && pom.indexOf("<dependencyManagement>") < s)
      s = pom.indexOf("<dependencies>", pom.indexOf("</dependencyManagement>"));
    if (s < 0) return r;
    Matcher m = Pattern.compile("<dependency>(.*?)</dependency>", Pattern.DOTALL).matcher(pom.substring(s));
    while (m.find()) {
      String d = m.group(1);
      if (d.contains("<scope>test</scope>")) continue;
      Matcher g = Pattern.compile("<groupId>\\s*([^<\\s]+)").matcher(d), a = Pattern.compile("<artifactId>\\s*([^<\\s]+)").matcher(d);
      if (g.find() && a.find()) r.add(g.group(1) + ":" + a.group(1));
    }
    return r;
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  interface NameFilter { boolean ok(String n); }

  static int unzip(Path zip, Path dest, NameFilter f) throws IOException {
    int n = 0;
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (!f.ok(e.getName())) continue;
        Path out = root.resolve(e.getName()).normalize();
        if (!out.startsWith(root)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        if (e.getName().endsWith(".class")) n++;
      }
    }
    return n;
  }

  static boolean isEmptyTree(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.noneMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static String stamp(Path deps, Path manifest, Path res, Path assets, Path self, String args) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    md.update(args.getBytes(StandardCharsets.UTF_8));
    md.update(Files.readAllBytes(deps));
    for (Path p : List.of(manifest, res, assets, self)) {
      if (!Files.exists(p)) continue;
      try (Stream<Path> s = Files.walk(p)) {
        for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
          BasicFileAttributes at = Files.readAttributes(f, BasicFileAttributes.class);
          md.update((f + " " + at.size() + " " + at.lastModifiedTime().toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        }
      }
    }
    return HexFormat.of().formatHex(md.digest());
  }
}
