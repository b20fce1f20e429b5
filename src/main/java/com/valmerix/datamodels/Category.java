package com.valmerix.datamodels;

/** Reply of GetAllCategories; no screen of the app reads it. */
public class Category {
}
