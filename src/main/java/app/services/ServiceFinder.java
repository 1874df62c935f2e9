package app.services;

import app.util3.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * Discover the services listed under META-INF/services/ folder.
 */
public class ServiceFinder {

    /**
     * such urls which has been loaded before
     */
    public static final Set<String> loadedUrls = new HashSet<>();

    /**
     * load services
     * @param type Service inteface
     * @param loader classloader
     * @param <T> service type
     * @return service set , empty when no implements
     */
    public static <T> Set<T> loadServices(Class<T> type, ClassLoader loader) {
        if (loader == null) {
            return Collections.emptySet();
        }

        Set<T> services = new HashSet<T>();
        String fullName = Utils.concat2("META-INF/services/", type.getName());
        // This is a set, so a class listed in several files, or twice in one, is instantiated
        // once.
        Set<String> names = new HashSet<String>();
        try {
            Enumeration<URL> urls = loader.getResources(fullName);
            while (urls.hasMoreElements()) {// read all class full name
                URL url = urls.nextElement();
                // A URL recorded by any earlier call is skipped, so the names it lists are read
                // and returned only by the first call that reaches it.
                if (loadedUrls.contains(url.toString())) {
                    continue;
                }
                readServiceFile(url, names);
                // The URL is recorded only after a full read. If reading throws, the IOException
                // ends the loop and the remaining URLs stay unread until a later call.
                loadedUrls.add(url.toString());
            }
        } catch (IOException e) {}
        for (String name: names) {
            try {// instantiate each listed implementation
                Class<?> clazz = loader.loadClass(name);
                // newInstance needs an accessible no-argument constructor. A name that fails to
                // load or construct is left out of the result.
                T service = (T) clazz.newInstance();
                services.add(service);
            } catch (Exception e) {}
        }
        return services;
    }

    /**
     * read out class full name
     * @param url url
     * @param names set receiving the names
     * @throws IOException
     */
    public static void readServiceFile(URL url, Set<String> names) throws IOException {
        BufferedReader reader = null;
        InputStream is = null;
        try {
            is = url.openStream();
            reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Text from '#' onward is a comment, so "a.B # note" leaves "a.B". Blank or
                // all-comment lines are skipped.
                int n = line.indexOf('#');
                if (n >= 0) {
                    line = line.substring(0, n);
                }
                String name = line.trim();
                if (name.length() == 0) {
                    continue;
                }
                names.add(name);
            }
        } finally {
            IoUtils.closeQuietly(reader);
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {}
            }
        }
    }
}
