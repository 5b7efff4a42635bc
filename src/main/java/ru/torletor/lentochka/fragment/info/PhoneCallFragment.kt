package ru.torletor.lentochka.fragment.info

import androidx.fragment.app.Fragment

/**
 * The support phone call screen. Only its name is read (the screen scope list files it under
 * OTHER); nothing in the app opens it.
 */
class PhoneCallFragment : Fragment()
