// Stand-in for the host IDE platform: writes a bean's @Attribute getters as XML attributes of an element
// named by its @Tag, and reads them back through the matching setters.
package com.intellij.util.xmlb;

import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;
import com.intellij.util.xmlb.annotations.Transient;
import org.jdom.Element;

import java.lang.reflect.Method;

public final class XmlSerializer {
  public static Element serialize(Object bean) {
    Tag tag = bean.getClass().getAnnotation(Tag.class);
    Element element = new Element(tag != null ? tag.value() : bean.getClass().getSimpleName());
    try {
      for (Method getter : bean.getClass().getMethods()) {
        Attribute attribute = getter.getAnnotation(Attribute.class);
        if (attribute == null || getter.isAnnotationPresent(Transient.class) || getter.getParameterCount() != 0) continue;
        Object value = getter.invoke(bean);
        if (value != null) element.setAttribute(attribute.value(), value instanceof Enum<?> e ? e.name() : value.toString());
      }
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return element;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T> T deserialize(Element element, Class<T> beanClass) {
    try {
      T bean = beanClass.getDeclaredConstructor().newInstance();
      for (Method getter : beanClass.getMethods()) {
        Attribute attribute = getter.getAnnotation(Attribute.class);
        String text = attribute == null ? null : element.getAttributeValue(attribute.value());
        if (text == null) continue;
        String name = getter.getName().substring(getter.getName().startsWith("is") ? 2 : 3);
        Class<?> type = getter.getReturnType();
        Method setter = beanClass.getMethod("set" + name, type);
        Object value = type.isEnum() ? Enum.valueOf((Class<Enum>)type, text)
                     : type == int.class ? Integer.parseInt(text)
                     : type == boolean.class ? Boolean.parseBoolean(text)
                     : text;
        setter.invoke(bean, value);
      }
      return bean;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
