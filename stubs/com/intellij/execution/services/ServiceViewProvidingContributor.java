// Stand-in for the host IDE platform: a Services view node that stands for a service and contributes child nodes.
package com.intellij.execution.services;

public interface ServiceViewProvidingContributor<T, S> extends ServiceViewContributor<T> {
  S asService();
}
