/*
 * Declares the app's REST calls as a Retrofit interface, so one implementation generated at
 * runtime turns each method into an HTTP request whose path, form fields and JSON body come from
 * the annotated parameters. Every method returns void and takes a Callback as its last argument,
 * so calls are asynchronous and results or errors arrive later through that callback. The
 * structures endpoints follow a chain of parent abbreviations: universites, then facultes,
 * departements, filieres and niveaux. The etudiants endpoints look up and change students,
 * delegates, subscriptions, comments, reports and broadcast informations, mostly keyed by a
 * telephone string or a numeric id.
 */
package net.galrarex.minjec.infosflash.app.api;

import java.util.List;

import net.galrarex.minjec.infosflash.app.model.AbonnerCreate;
import net.galrarex.minjec.infosflash.app.model.AbonnerRemove;
import net.galrarex.minjec.infosflash.app.model.CodeDTO;
import net.galrarex.minjec.infosflash.app.model.CommentaireDTO;
import net.galrarex.minjec.infosflash.app.model.DelegueDTO;
import net.galrarex.minjec.infosflash.app.model.DepartementDTO;
import net.galrarex.minjec.infosflash.app.model.DiffusionDTO;
import net.galrarex.minjec.infosflash.app.model.EtudiantCreate;
import net.galrarex.minjec.infosflash.app.model.EtudiantDTO;
import net.galrarex.minjec.infosflash.app.model.FaculteDTO;
import net.galrarex.minjec.infosflash.app.model.FiliereDTO;
import net.galrarex.minjec.infosflash.app.model.InformationDTO;
import net.galrarex.minjec.infosflash.app.model.NbreInformationsDTO;
import net.galrarex.minjec.infosflash.app.model.NiveauDTO;
import net.galrarex.minjec.infosflash.app.model.PasswordDTO;
import net.galrarex.minjec.infosflash.app.model.RememberDTO;
import net.galrarex.minjec.infosflash.app.model.SignalerDTO;
import net.galrarex.minjec.infosflash.app.model.SignalerInfoDTO;
import net.galrarex.minjec.infosflash.app.model.TelephoneDTO;
import net.galrarex.minjec.infosflash.app.model.UniversiteDTO;
import net.galrarex.minjec.infosflash.app.model.UrlDTO;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Each method must keep its Callback as the final parameter, because Retrofit uses that position
 * to decide that the call runs asynchronously instead of returning a value.
 */
public interface InstantInterface {
    
    /**
     * The long informationId is written into the URL path, so id 42 requests
     * /etudiants/commentaires/42.
     */
    @GET("/etudiants/commentaires/{informationId}")
    void getAllCommentaires(@Path("informationId") long informationId,Callback<List<CommentaireDTO>> data);

    /**
     * Path segment names such as Abrege are case-sensitive and must match the placeholder exactly,
     * or Retrofit rejects the method when it builds the interface.
     */
    @GET("/structures/niveaux/{Abrege}")
    void getAllFromFiliere(@Path("Abrege") String Abrege, Callback<List<NiveauDTO>> data);

    @GET("/etudiants/delegue/{telephone}")
    void findDelegueByTelephone(@Path("telephone") String telephone, Callback<DelegueDTO> etudiantDTO);

    /**
     * Sends the comment as the JSON body while the information id travels in the path, so both
     * values are needed for the call.
     */
    @POST("/etudiants/commenterinformation/{informationId}")
    void commenterInformation(@Path("informationId") long informationId, @Body CommentaireDTO commentaireDTO, Callback<CommentaireDTO> data);

    /**
     * Top of the structures chain: the abbreviations in these results feed getAllFromUniversite.
     */
    @GET("/structures/universites")
    void getAllFromOrganisation(Callback<List<UniversiteDTO>> data);

    @POST("/etudiants/signalercommentaire")
    void signalerCommentraire(@Body SignalerDTO signalerDTO, Callback<SignalerDTO> data);

    @POST("/etudiants/signalerinformation")
    void signalerInformation(@Body SignalerInfoDTO signalerDTO, Callback<SignalerInfoDTO> data);

    @GET("/etudiants/informations/{telephone}")
    void getAllFromTelephone(@Path("telephone") String telephone, Callback<List<InformationDTO>> data);

    /**
     * Takes a university abbreviation and returns its faculties, whose abbreviations feed
     * getAllFromFaculte.
     */
    @GET("/structures/facultes/{Abrege}")
    void getAllFromUniversite(@Path("Abrege") String Abrege, Callback<List<FaculteDTO>> data);

    /**
     * Java overload of the POST method below: this variant puts only the telephone in the path,
     * while the other also sends a password.
     */
    @GET("/etudiants/recherche/{telephone}")
    void findByTelephone(@Path("telephone") String telephone, Callback<EtudiantDTO> etudiantDTO);

    /**
     * FormUrlEncoded is needed for the Field parameters, which are sent as
     * telephone=...&password=... in the body and not in the URL.
     */
    @FormUrlEncoded
    @POST("/etudiants/recherche")
    void findByTelephone(@Field("telephone") String telephone,@Field("password") String password, Callback<EtudiantDTO> etudiantDTO);

    @GET("/etudiants/nombreinformations/{telephone}")
    void getNumberInformationsFromTelephone(@Path("telephone") String telephone, Callback<NbreInformationsDTO> etudiantDTO);

    @POST("/etudiants/updatepassword")
    void updateEtudiantByPasswrd(@Body PasswordDTO passwordDTO, Callback<EtudiantDTO> etudiantDTO);

    @POST("/etudiants/updatephone")
    void updateEtudiantByTelephone(@Body TelephoneDTO telephoneDTO, Callback<EtudiantDTO> etudiantDTO);

    @POST("/etudiants/remember")
    void rememberPassword(@Body RememberDTO rememberDTO, Callback<EtudiantDTO> etudiantDTO);

    @POST("/etudiants/create")
    void createByEtudiant(@Body EtudiantCreate etudiantCreate, Callback<EtudiantDTO> etudiantDTO);

    @GET("/etudiants/liste/{id_diffusion}")
    void findEtudiantsFromIdDuffusion(@Path("id_diffusion") long id_diffusion, Callback<List<EtudiantDTO>> etudiantDTO);

    @POST("/etudiants/abonner")
    void createByAbonner(@Body AbonnerCreate abonnerCreate, Callback<EtudiantDTO> etudiantDTO);

    /**
     * Takes a faculty abbreviation; the department abbreviations it returns feed
     * getAllFromDepartement.
     */
    @GET("/structures/departements/{Abrege}")
    void getAllFromFaculte(@Path("Abrege") String Abrege, Callback<List<DepartementDTO>> data);

    @POST("/etudiants/activation")
    void activeEtudiantByCode(@Body CodeDTO codeDTO, Callback<EtudiantDTO> etudiantDTO);

    @POST("/etudiants/desabonner")
    void removeByAbonner(@Body AbonnerRemove abonnerRemove, Callback<EtudiantDTO> etudiantDTO);

    @GET("/etudiants/diffusion/{telephone}")
    void findEtudiantsFromDelegue(@Path("telephone") String telephone, Callback<List<EtudiantDTO>> data);

    /**
     * Takes a department abbreviation; the filiere abbreviations it returns feed
     * getAllFromFiliere.
     */
    @GET("/structures/filieres/{Abrege}")
    void getAllFromDepartement(@Path("Abrege") String Abrege, Callback<List<FiliereDTO>> data);

    @POST("/etudiants/update")
    void updateEtudiant(@Body EtudiantDTO etudiantDTO, Callback<EtudiantDTO> etudiantDTO1);

    @GET("/etudiants/abonnements/{telephone}")
    void findAbonnementsFromTelephone(@Path("telephone") String telephone, Callback<List<DiffusionDTO>> data);

    @GET("/getallurlminjec")
    void getAllUrlMinJec(Callback<UrlDTO> urlDTO);

    /**
     * This removal is sent as a GET with the telephone in the path, not as a POST with a body.
     */
    @GET("/etudiants/remove/{telephone}")
    void removeEtudiantByTelephone(@Path("telephone") String telephone, Callback<EtudiantDTO> etudiantDTO);

    /**
     * Combines two path values, the telephone and the diffusion id, with a JSON body holding the
     * information to send.
     */
    @POST("/etudiants/diffuser/{telephone}/{id_diffusion}")
    void diffuserInformation(@Path("telephone") String telephone,@Path("id_diffusion") long id_diffusion, @Body InformationDTO informationDTO, Callback<InformationDTO> data);

}
