/*
 * Unpacks the test AAR folder first, with no aapt additions, and then the main AAR folder, which
 * collects -S resource folders and manifest package names. The package names are joined with
 * colons into one --extra-packages argument. The folder named after -J is created before aapt
 * runs, since aapt writes its R sources there. A nonzero aapt exit code ends the build with an
 * exception.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper (JDK only). Maven puts no AAR on a class path, so this unpacks each AAR's
 * classes.jar and libs/*.jar into a classes folder, keeps its res/ beside it, and runs aapt with
 * the app's resources first and each AAR's resources after, making R for the app and every AAR.
 * Usage: UnpackAars MAIN_AAR_DIR CLASSES_OUT TEST_AAR_DIR TEST_CLASSES_OUT aapt ARGS...
 */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        // Everything from the fifth argument on is the aapt command, beginning with the program
        // itself. It is copied into a mutable list because -S and --extra-packages are appended to
        // it.
        List<String> aapt = new ArrayList<>(Arrays.asList(args).subList(4, args.length));
        // The test AARs pass null for both lists, so their resources and manifest packages never
        // reach aapt.
        unpack(Paths.get(args[2]), Paths.get(args[3]), null, null);
        List<String> packages = new ArrayList<>();
        unpack(Paths.get(args[0]), Paths.get(args[1]), aapt, packages);
        if (!packages.isEmpty()) {
            aapt.add("--extra-packages");
            aapt.add(String.join(":", packages));
        }
        // The argument that follows -J names aapt's output folder.
        Files.createDirectories(Paths.get(aapt.get(aapt.indexOf("-J") + 1)));
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void unpack(Path aarDir, Path out, List<String> aapt, List<String> packages) throws IOException {
        // A missing folder is skipped, so a build with no test AARs still succeeds.
        if (!Files.isDirectory(aarDir)) return;
        Files.createDirectories(out);
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> s = Files.newDirectoryStream(aarDir, "*.aar")) { s.forEach(aars::add); }
        // Sorting fixes the order. Among same-named class files, the one from the AAR later in
        // name order overwrites earlier copies, and the -S folders are appended in name order.
        Collections.sort(aars);
        for (Path aar : aars) {
            // For example, DIR/foo.aar keeps its resources under DIR/res/foo; every ".aar" in the
            // file name is removed, not only the suffix.
            Path res = aarDir.resolve("res").resolve(aar.getFileName().toString().replace(".aar", ""));
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractJar(zip.getInputStream(e), out);
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        // substring(4) strips the "res/" prefix, so res/values/values.xml lands at
                        // DIR/res/foo/values/values.xml.
                        Path target = res.resolve(n.substring(4));
                        Files.createDirectories(target.getParent());
                        Files.copy(zip.getInputStream(e), target, StandardCopyOption.REPLACE_EXISTING);
                    } else if (n.equals("AndroidManifest.xml") && packages != null) {
                        // The manifest is matched as UTF-8 text and only the first package
                        // attribute is taken; a manifest without one adds no package.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                                .matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // An AAR with no files under res/ adds no -S folder.
            if (hasRes && aapt != null) {
                aapt.add("-S");
                aapt.add(res.toString());
            }
        }
    }

    static void extractJar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // META-INF entries, such as each inner jar's manifest, are skipped, so they cannot
            // overwrite one another in the shared output folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path target = out.resolve(e.getName());
            Files.createDirectories(target.getParent());
            // Files.copy stops at the end of the current entry, because ZipInputStream reports end
            // of stream at each entry boundary.
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
