/*
 * Keeps one YAML file as a nested map in two static fields. The constructor loads folder/name.yml
 * into data and points file at it. Each static call then reads or edits that map, and every change
 * is written straight back by save. Because the fields are static, the Config constructed last
 * decides what all callers see, so code switching files must construct a Config again first.
 */
package net.fenmeria.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file under the plugin folder. Constructing one loads folder/name.yml (made empty when
 * missing) and makes it the file that the static calls act on until the next one is constructed.
 * Paths are dotted: "raycast.x" is key x in section raycast. Every change is written at once.
 */
public class Config {

	/**
	 * Target of save; replaced by every constructor call.
	 */
	private static File file;
	private static Map<String, Object> data;

	@SuppressWarnings("unchecked")
	public Config(String folder, String name) {
		file = new File(folder, name + ".yml");
		try {
			// mkdirs and createNewFile do nothing when the folder and file already exist, so the
			// load below always has a file to read.
			file.getParentFile().mkdirs();
			file.createNewFile();
			try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
				Object loaded = new Yaml().load(reader);
				// An empty file loads as null, and a top-level list or scalar is not a Map; both
				// start a fresh map. LinkedHashMap keeps the key order when saved.
				data = loaded instanceof Map ? (Map<String, Object>) loaded : new LinkedHashMap<>();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * Walks one map per dotted key and returns null once a step is absent or not a map. For "a.b"
	 * over a: 5, the second step sees 5 and yields null.
	 */
	public static Object get(String path) {
		Object node = data;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public static void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = data;
		// A missing or non-map section on the way is replaced by an empty map, so set("a.b", 1)
		// over a: 5 drops the 5 and writes a: {b: 1}.
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		// Removing leaves any emptied parent sections in place.
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
		save();
	}

	public static void setList(String path, List<String> list) {
		set(path, new ArrayList<>(list));
	}

	/**
	 * Returns a new list, empty when the value is missing or not a list; each item goes through
	 * String.valueOf, so 1 comes back as "1".
	 */
	public static List<String> getList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public static void delete(String path) {
		// Checking first stops set from creating empty sections and rewriting the file for an
		// absent path.
		if (contains(path)) {
			set(path, null);
		}
	}

	private static void save() {
		DumperOptions options = new DumperOptions();
		// Block style writes a section as indented lines, e.g. "raycast:" then "  x: 1000", which
		// the tests match as text.
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(data, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
