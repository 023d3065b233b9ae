// Stand-in for the host IDE platform: a Services view contributor whose nodes are grouped.
package com.intellij.execution.services;

import java.util.List;

public interface ServiceViewGroupingContributor<T, G> extends ServiceViewContributor<T> {
  List<G> getGroups(T service);

  ServiceViewDescriptor getGroupDescriptor(G group);
}
