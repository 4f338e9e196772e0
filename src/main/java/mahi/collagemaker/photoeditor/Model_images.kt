package mahi.collagemaker.photoeditor

/**
 * An album of My creations: its folder's name and its photos' paths.
 */
class Model_images(var str_folder: String, var al_imagepath: ArrayList<String>?)
