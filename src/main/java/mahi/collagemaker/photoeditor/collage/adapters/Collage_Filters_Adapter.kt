package mahi.collagemaker.photoeditor.collage.adapters

import mahi.collagemaker.photoeditor.collage.Collage_Frame_Activity
import mahi.collagemaker.photoeditor.imageedit.adapters.FiltersAdapter
import mahi.collagemaker.photoeditor.imageedit.models.Filter

/**
 * The editor's filter list, previewed on the first picked photo.
 */
class Collage_Filters_Adapter(list: List<Filter>, activity: Collage_Frame_Activity) :
    FiltersAdapter(activity.uris[0], list, activity)
