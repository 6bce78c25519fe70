/*
 * Converts Android support-library archives to androidx with the Jetifier processor and its
 * default config; arguments pair up as input then output, and every pair is transformed in one
 * call.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** Rewrites support-library AARs to androidx: java Jetify.java in.aar out.aar [in2.aar out2.aar ...] */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        Set<FileMapping> mappings = new LinkedHashSet<>();
        // An odd last argument has no output partner, so the i + 1 bound drops it.
        for (int i = 0; i + 1 < args.length; i += 2) {
            mappings.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        processor.transform(mappings, true);
    }
}
