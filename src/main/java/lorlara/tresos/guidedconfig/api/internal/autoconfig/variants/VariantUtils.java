package lorlara.tresos.guidedconfig.api.internal.autoconfig.variants;

import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute;
import lorlara.tresos.datamodel2.asc.attribute.VariantAttribute.VariantType;

/**
 * Static helpers that map a VariantType to the EB package name, model paths and export file.
 */
public class VariantUtils {

  /**
   * The prefix includes the trailing slash, so for LOADABLE "/EB/PostBuildLoadable/A" matches but
   * "/EB/PostBuildLoadableA" does not.
   */
  public static boolean isEB(String variantPath, VariantAttribute.VariantType activePostbuild) {
    return variantPath.startsWith(getEBVariantPath(activePostbuild));
  }

  /**
   * Returns the given path with slashes replaced by backslashes.
   *
   * @param path the path with slashes as delimiters
   * @return the passed in path using backslashes as delimiters
   */
  public static String normalizePath(String path) {
    // Example: "/EB/PostBuildLoadable/A" becomes "\EB\PostBuildLoadable\A"; getInitialPath
    // reverses this.
    return path.replace("/", "\\");
  }

  /**
   * Returns the given path with backslashes replaced by slashes.
   *
   * @param variantPath the path with backslashes as delimiters
   * @return the passed in path using slashes as delimiters
   */
  public static String getInitialPath(String variantPath) {
    return variantPath.replace("\\", "/");
  }

  /**
   * Returns the EB internal package based on the given enum value.
   *
   * @param postBuildType the enum representing either loadables or selectables
   * @return the found EB internal package name
   */
  public static String getEBPackageName(VariantType postBuildType) {
    // The default branch is reached only by a VariantType other than these two; a null type throws
    // a NullPointerException at the switch.
    switch (postBuildType) {
      case LOADABLE:
        return "PostBuildLoadable";
      case SELECTABLE:
        return "PostBuildSelectable";
      default:
        throw new IllegalArgumentException("No valid VariantType!");
    }
  }

  /**
   * Returns the EB internal package path based on the given enum value.
   *
   * @param postBuildType the enum representing either loadables or selectables
   * @return the found EB internal package path
   */
  public static String getEBVariantPath(VariantType postBuildType) {
    switch (postBuildType) {
      case LOADABLE:
        return "/EB/PostBuildLoadable/";
      case SELECTABLE:
        return "/EB/PostBuildSelectable/";
      default:
        throw new IllegalArgumentException("No valid VariantType!");
    }
  }

  /**
   * Returns the EB internal criterion path based on the given enum value.
   *
   * @param postBuildType the enum representing either loadables or selectables
   * @return the found EB internal criterion path
   */
  public static String getEBCriterionPath(VariantType postBuildType) {
    switch (postBuildType) {
      case LOADABLE:
        return "/EB/PostBuildLoadable/Criterions/";
      case SELECTABLE:
        return "/EB/PostBuildSelectable/Criterions/";
      default:
        throw new IllegalArgumentException("No valid VariantType!");
    }
  }

  /**
   * Returns the appropriate export path where the variants are stored.
   *
   * @param postBuildType the enum representing either loadables or selectables
   * @return the found export path
   */
  public static String getExportFilePath(VariantType postBuildType) {
    switch (postBuildType) {
      case LOADABLE:
        // Uses backslash separators, unlike the slash-based model paths above.
        return "\\systemmod\\PostBuildVariantsLoadable.arxml";
      case SELECTABLE:
        return "\\systemmod\\PostBuildVariantsSelectable.arxml";
      default:
        throw new IllegalArgumentException("No valid VariantType!");
    }
  }
  
  /**
   * Returns if the element should be visible for the given type.
   *
   * @param postBuildType the enum representing either loadables or selectables
   * @param variantPath the path of the column which will be filtered
   * @return if the element should be visible for the given type
   */
  public static boolean filterElementsByPath(VariantType postBuildType, String variantPath) {
    // Only the loadable prefix is tested, so SELECTABLE keeps every other path, including ones
    // outside "/EB/PostBuildSelectable/".
    boolean isLoadablePath = variantPath.startsWith("/EB/PostBuildLoadable/");
    switch (postBuildType) {
      case LOADABLE:
        return isLoadablePath;
      case SELECTABLE:
        return !isLoadablePath;
      default:
        throw new IllegalArgumentException("No valid VariantType!");
    }
  }
}
