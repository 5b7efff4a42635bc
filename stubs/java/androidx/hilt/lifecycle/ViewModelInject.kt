// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's @ViewModelInject (no registry serves any
// version): the marker a Hilt view model's constructor carried for the annotation processor.
package androidx.hilt.lifecycle

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class ViewModelInject
