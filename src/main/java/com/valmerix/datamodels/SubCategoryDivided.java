package com.valmerix.datamodels;

/** Reply of GetSubCategoriesListDivided; no screen of the app reads it. */
public class SubCategoryDivided {
}
