// Build steps that ARouter's Android tooling and Jetifier do in a Gradle build.
//   java ArouterRegister.java jetify COMPILER_JAR OUT_DIR: arouter-compiler's classes with the support-library
//     names turned into AndroidX's, as Jetifier does for an AndroidX app, into OUT_DIR;
//   java ArouterRegister.java CLASSES_DIR: the same for arouter-api's and uCrop's classes there, then names the route
//     tables that arouter-compiler wrote in LogisticsCenter.loadRouterMap(), as the arouter-register plugin does.
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The first argument picks the mode and is read without a length check, so every run needs at
 * least one argument.
 */
public class ArouterRegister {
    /**
     * Dotted class names, the form a plain string constant holds; the slash-form map below cannot
     * reach these, because ASM's remapper renames types in descriptors, signatures and owners but
     * passes String constants through untouched.
     */
    private static final String SUPPORT_FRAGMENT = "android.support.v4.app.Fragment";
    private static final String ANDROIDX_FRAGMENT = "androidx.fragment.app.Fragment";

    /**
     * Swaps exactly the support Fragment name and passes anything else through, including null
     * field values and numbers; a string that merely starts with the name, such as
     * "android.support.v4.app.FragmentActivity", stays as it is.
     */
    private static Object jetified(Object value) {
        return SUPPORT_FRAGMENT.equals(value) ? ANDROIDX_FRAGMENT : value;
    }

    /** The support-library classes ARouter and uCrop name, and their AndroidX homes. */
    private static final Map<String, String> ANDROIDX = Map.ofEntries(
            Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
            Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"),
            Map.entry("android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar"),
            Map.entry("android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"),
            Map.entry("android/support/annotation/NonNull", "androidx/annotation/NonNull"),
            Map.entry("android/support/annotation/Nullable", "androidx/annotation/Nullable"),
            Map.entry("android/support/annotation/RequiresApi", "androidx/annotation/RequiresApi"),
            Map.entry("android/support/annotation/IntRange", "androidx/annotation/IntRange"),
            Map.entry("android/support/annotation/FloatRange", "androidx/annotation/FloatRange"),
            Map.entry("android/support/annotation/ColorInt", "androidx/annotation/ColorInt"),
            Map.entry("android/support/annotation/IdRes", "androidx/annotation/IdRes"));

    /**
     * Events flow from the reader through ClassRemapper, which renames types via ANDROIDX, then
     * through the anonymous visitor, which swaps dotted Fragment strings, and end in the writer.
     */
    private static byte[] jetify(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        // With flags 0, frames and max sizes are copied rather than recomputed; that holds here
        // because renaming types and swapping one string constant for another change no
        // instruction's stack effect.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassRemapper(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public FieldVisitor visitField(int access, String name, String desc, String signature, Object value) {
                // A constant field such as a static final String set to the support Fragment name
                // keeps its value in the field, not in an ldc, so it needs its own swap.
                return super.visitField(access, name, desc, signature, jetified(value));
            }

            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, desc, signature, exceptions)) {
                    @Override
                    public void visitLdcInsn(Object value) {
                        // For example, ldc "android.support.v4.app.Fragment" is written as ldc
                        // "androidx.fragment.app.Fragment"; a class constant has already been
                        // renamed by the remapper ahead of this visitor.
                        super.visitLdcInsn(jetified(value));
                    }
                };
            }
        }, new SimpleRemapper(ANDROIDX)), 0);
        return writer.toByteArray();
    }

    /**
     * Writes every file entry of the jar under out at its entry path, class files jetified and
     * other files byte for byte, overwriting whatever is already there.
     */
    private static void jetify(String jar, Path out) throws Exception {
        try (ZipFile zip = new ZipFile(jar)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                // Folders are not created from directory entries; each file's parent folders are
                // made just before it is written.
                if (entry.isDirectory()) {
                    continue;
                }
                byte[] bytes = zip.getInputStream(entry).readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    bytes = jetify(bytes);
                }
                Path target = out.resolve(entry.getName());
                // For a top-level entry the parent is out itself, so this also creates out on the
                // first write.
                Files.createDirectories(target.getParent());
                Files.write(target, bytes);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // jetify mode reads args[1] and args[2] and returns before any classes directory is
        // touched.
        if (args[0].equals("jetify")) {
            jetify(args[1], Paths.get(args[2]));
            return;
        }
        Path classes = Paths.get(args[0]);
        // Both package trees are rewritten in place; Files.walk throws if either folder is absent
        // from the classes directory.
        for (String library : List.of("com/alibaba/android/arouter", "com/yalantis/ucrop")) {
            try (Stream<Path> files = Files.walk(classes.resolve(library))) {
                // The cast turns the stream's iterator method into an Iterable, so a for loop can
                // consume the walk while the try still closes the stream; files that are not
                // .class are left alone.
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    Files.write(file, jetify(Files.readAllBytes(file)));
                }
            }
        }
        List<String> tables;
        // Only direct children of the routes folder are listed, not subfolders.
        try (Stream<Path> files = Files.list(classes.resolve("com/alibaba/android/arouter/routes"))) {
            // The pattern keeps Root, Interceptors and Providers tables and drops Group tables and
            // nested classes: ARouter$$Root$$app.class becomes
            // com.alibaba.android.arouter.routes.ARouter$$Root$$app, while
            // ARouter$$Group$$user.class and ARouter$$Root$$app$1.class are skipped. Sorting fixes
            // the call order from one build to the next.
            tables = files.map(p -> p.getFileName().toString())
                    .filter(n -> n.matches("ARouter\\$\\$(Root|Interceptors|Providers)\\$\\$[^$]+\\.class"))
                    .map(n -> "com.alibaba.android.arouter.routes." + n.substring(0, n.length() - ".class".length()))
                    .sorted().collect(Collectors.toList());
        }
        // LogisticsCenter is read after the jetify pass above has already rewritten it in place,
        // so the calls are added to the jetified class.
        Path center = classes.resolve("com/alibaba/android/arouter/core/LogisticsCenter.class");
        ClassReader reader = new ClassReader(Files.readAllBytes(center));
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                MethodVisitor method = super.visitMethod(access, name, desc, signature, exceptions);
                // Every other method goes to the writer unchanged.
                if (!name.equals("loadRouterMap")) {
                    return method;
                }
                return new MethodVisitor(Opcodes.ASM9, method) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The calls go in before each void return of loadRouterMap, so a method
                        // with several returns gets the whole list at each one; a second run over
                        // the same classes adds another full set.
                        if (opcode == Opcodes.RETURN) {
                            // For each table this emits ldc with the table's class name, then
                            // invokestatic LogisticsCenter.register(String); if no tables are
                            // found, the method is written unchanged.
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, "com/alibaba/android/arouter/core/LogisticsCenter",
                                        "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each inserted ldc pushes one value that the following call consumes, so
                        // the method needs a stack of at least 1; the writer computes nothing with
                        // flags 0, so the bound is raised here.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Files.write(center, writer.toByteArray());
    }
}
