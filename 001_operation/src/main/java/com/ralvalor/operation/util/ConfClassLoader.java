/*
 * Serves the files of one configuration directory as resources, looked up by bare file name, ahead
 * of the parent loader. The constructor indexes the directory's top-level entries once.
 * getResource answers from that index and falls back to the parent, which is the thread context
 * loader if set, else this class's loader, else the system loader.
 */
package com.ralvalor.operation.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ConfClassLoader extends ClassLoader {

	private Map<String, URL> confURL = new HashMap<String, URL>();

	/**
	 * 指定资源所在路径
	 * 
	 * @param confPath
	 * @throws MalformedURLException
	 */
	public ConfClassLoader(String confPath) throws MalformedURLException {
		super(findParentClassLoader());
		// listFiles returns null for a missing path or a non-directory, so the map stays empty and
		// every lookup goes to the parent.
		File[] files = new File(confPath).listFiles();
		if (files != null) {
			for (File file : files) {
				confURL.put(file.getName(), file.toURI().toURL());
			}
		}
	}

	@Override
	public URL getResource(String name) {
		if (!confURL.isEmpty() && confURL.containsKey(name)) {
			return confURL.get(name);
		} else {
			return super.getResource(name);
		}
	}

	public URL[] getResources() {
		return confURL.values().toArray(new URL[confURL.size()]);
	}

	private static ClassLoader findParentClassLoader() {
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		if (parent == null) {
			parent = ConfClassLoader.class.getClassLoader();
			if (parent == null) {
				parent = ClassLoader.getSystemClassLoader();
			}
		}
		return parent;
	}
}
