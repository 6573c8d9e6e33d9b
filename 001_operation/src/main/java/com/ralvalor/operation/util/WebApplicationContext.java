/*
 * Spring web application context that loads every applicationContext*.* resource on the classpath
 * as XML bean definitions. When the servlet context parameter confPath is set, that directory is
 * put on the thread context class loader before the resources are searched. The previous loader is
 * kept in a field and put back after the refresh, whether the refresh succeeds or fails.
 */
package com.ralvalor.operation.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.ResourceEntityResolver;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.web.context.support.AbstractRefreshableWebApplicationContext;

public class WebApplicationContext extends AbstractRefreshableWebApplicationContext {

	private ClassLoader savedClassLoader = null;

	@Override
	protected void loadBeanDefinitions(DefaultListableBeanFactory beanFactory)
			throws BeansException, IOException {
		//先切换ClassLoader
		String confPath = getServletContext().getInitParameter("confPath");
		// Only when confPath is set is the context loader replaced. The new URLClassLoader has the
		// confPath directory as its root and ConfClassLoader as its parent.
		if (StringUtils.isNotEmpty(confPath)) {
			// The loader is saved before the swap so that finishRefresh and refresh can restore
			// it. It stays null when confPath is empty, which turns both restores off.
			savedClassLoader = Thread.currentThread().getContextClassLoader();
			ConfClassLoader confCL = new ConfClassLoader(confPath);
			Thread.currentThread().setContextClassLoader(
					new URLClassLoader(new URL[] {new File(confPath).toURI().toURL()}, confCL));
			// Pointing the context's own class loader at the new loader makes its resource loading
			// see confPath as well.
			setClassLoader(Thread.currentThread().getContextClassLoader());
		}
		//加载所有applicationContext*配置
		XmlBeanDefinitionReader beanDefinitionReader = new XmlBeanDefinitionReader(beanFactory);
		beanDefinitionReader.setEnvironment(getEnvironment());
		beanDefinitionReader.setResourceLoader(this);
		// The entity resolver and resource loader are this context, so XML includes and entities
		// resolve through the swapped class loader.
		beanDefinitionReader.setEntityResolver(new ResourceEntityResolver(this));
		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		// The classpath*: prefix collects matches from every classpath root. The default resolver
		// uses the thread context loader just set, so matching files in confPath and in jars are
		// all loaded, one resource at a time.
		Resource[] resources = resolver.getResources("classpath*:applicationContext*.*");
		for (Resource resource : resources) {
			beanDefinitionReader.loadBeanDefinitions(resource);
		}
	}

	@Override
	protected void finishRefresh() {
		super.finishRefresh();
		//恢复ClassLoader
		if (savedClassLoader != null) {
			// The original loader is restored here, or in refresh when it fails before this point.
			Thread.currentThread().setContextClassLoader(savedClassLoader);
		}
	}

	@Override
	public void refresh() throws BeansException, IllegalStateException {
		try {
			// If refresh throws before finishRefresh runs, this finally block is what restores the
			// saved loader.
			super.refresh();
		} finally {
			if (savedClassLoader != null) {
				Thread.currentThread().setContextClassLoader(savedClassLoader);
			}
		}
	}
}
